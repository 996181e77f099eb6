/*
 * Practice screen for one song out of a list passed in the launching intent. It shows the title
 * and lyrics, plays the audio through MediaPlayerManager and lets the user step forward through
 * the list. isPlaying, currentIndex and the play icon are kept in step by every handler that
 * starts or stops playback. Marking a song learned stores a per-song flag plus a global counter in
 * preferences, then closes the screen.
 */
package com.solvotor.shortvideo.greathit.activity

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater

import com.xm.ark.base.utils.toast.ToastUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.databinding.ActivityPractiseBinding
import com.xmiles.tool.base.activity.AbstractActivity
import com.xmiles.tool.utils.PrefsUtils

import unnamed.MediaPlayerManager

/**
 * des    :练习页面
 */
class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {

    private var isPlaying = false
    private var videoList: ArrayList<VideoBean> = ArrayList()
    private var currentIndex = 0

    /**
     * Click listeners read binding and videoList when tapped, not when bound.
     */
    override fun initData() {
        bindClickListeners()
    }

    /**
     * initView can be run again to redraw the screen after currentIndex changes.
     */
    override fun initView() {
        with(binding) {
            //内容可滚动
            tvContent2.movementMethod = ScrollingMovementMethod.getInstance()
            // currentIndex must be a valid index of videoList, so an empty list or an out-of-range
            // position throws here.
            tvTitle.text = videoList[currentIndex].title
            tvContent2.text = videoList[currentIndex].songValue
            // The if-expression sets the button background as a side effect and yields the label.
            // The flag key is the prefix plus the song id, e.g. id 5 gives "key_is_learn_song5".
            tvIknow.text = if (PrefsUtils.getBoolean("key_is_learn_song"+videoList[currentIndex].id, false)) {
                //学会了此歌，已完成
                tvIknow.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
                "已完成"
            } else {
                tvIknow.setBackgroundResource(R.drawable.shape_b284fc_crn28)
                "已学会"
            }
        }
    }

    fun bindClickListeners() {
        with(binding) {
            // Toggles playback. Stopping releases and stops the player. Starting plays the current
            // song's sourceUrl.
            ivPlayPause.setOnClickListener {
                if (isPlaying) {
                    isPlaying = false
                    binding.ivPlayPause.setImageResource(R.mipmap.img_cd_pause)
                    MediaPlayerManager.release()
                    MediaPlayerManager.stop()
                } else {
                    isPlaying = true
                    binding.ivPlayPause.setImageResource(R.mipmap.img_cd_play)
                    MediaPlayerManager.play(
                        videoList[currentIndex].sourceUrl,
                        { mediaPlayer: MediaPlayer ->
                            binding.ivPlayPause.setImageResource(R.mipmap.img_cd_pause)
                            // On completion the state and icon reset, so the next tap restarts the
                            // song from the beginning.
                            isPlaying = false
                            MediaPlayerManager.stop()
                        },
                        true
                    )
                }
            }
            ivNext.setOnClickListener {
                // Moves forward only while a next song exists. With 3 songs, index 2 shows the
                // limit toast instead.
                if (currentIndex < videoList.size - 1) {
                    MediaPlayerManager.release()
                    MediaPlayerManager.stop()
                    isPlaying = false
                    currentIndex++
                    binding.ivPlayPause.setImageResource(R.mipmap.img_cd_pause)
                    // Redraws the title, lyrics and learned button for the new index, with
                    // playback already stopped.
                    initView()
                } else {
                    ToastUtils.showSingleToast(this@PractiseAct, "当前已是最大练习题数")
                }
            }
            tvIknow.setOnClickListener {
                // The per-song flag guards the counter, so each song id adds at most 1 to the
                // global count.
                if (PrefsUtils.getBoolean("key_is_learn_song"+videoList[currentIndex].id, false)) {
                    ToastUtils.showSingleToast(this@PractiseAct, "您已学会该歌曲")
                } else {
                    //全局学习数+1
                    PrefsUtils.putInt("key_greathit_practise_answer_num", PrefsUtils.getInt("key_greathit_practise_answer_num", 0)+1 )
                    //单个歌曲已学会
                    PrefsUtils.putBoolean("key_is_learn_song"+videoList[currentIndex].id,true)
                    finish()
                }
            }
            ivBack.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Stops any audio still playing when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerManager.release()
        MediaPlayerManager.stop()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        // The extras are read before inflation, so videoList is filled before initView indexes it.
        // Without a "position" extra the first song is shown.
        if (intent != null) {
            videoList = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
            currentIndex = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }
}
