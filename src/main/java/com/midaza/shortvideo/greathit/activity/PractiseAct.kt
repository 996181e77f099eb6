/*
 * A practice screen that steps through a list of VideoBean items passed in the intent. For the
 * current item it shows the title and songValue, and it plays that item's sourceUrl through
 * MediaPlayerManager with a play/pause icon. The user can move to the next item or mark the
 * current one as learned in preferences. videoList, currentIndex and isPlaying are shared by all
 * the listeners. isPlaying picks whether a tap starts or stops playback and which icon is shown.
 * inflateBinding must read the intent before initView indexes the list. initView runs again on
 * each "next" to redraw for the new index.
 */
package com.midaza.shortvideo.greathit.activity

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater

import com.midaza.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.databinding.ActivityPractiseBinding
import com.xm.ark.base.utils.toast.ToastUtils
import com.xmiles.tool.base.activity.AbstractActivity
import com.xmiles.tool.utils.PrefsUtils

import unnamed.ImageLoader
import unnamed.MediaPlayerManager

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {
    var videoList: ArrayList<VideoBean> = ArrayList()
    /**
     * Indexes videoList without bounds checks in initView and the listeners. It must stay within 0
     * to size-1: the next button enforces the upper bound, and the "position" extra must already
     * be in range.
     */
    var currentIndex = 0
    var isPlaying = false

    override fun inflateBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        if (intent != null) {
            // Read here because inflateBinding runs before initView, which needs the list and the
            // index. A missing "position" extra falls back to 0.
            videoList = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
            currentIndex = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }

    override fun initView() {
        binding.tvContent2.movementMethod = ScrollingMovementMethod.getInstance()
        // Also re-run by the next button, so every widget set here is refreshed for the new
        // currentIndex.
        binding.tvTitle.setText(videoList[currentIndex].title)
        binding.tvContent2.setText(videoList[currentIndex].songValue)

        // Each item has its own learned flag, keyed by the prefix plus the item id. For example,
        // id 7 reads "key_is_learn_song7". The flag picks both the button label and its
        // background.
        if (PrefsUtils.getBoolean(
                "key_is_learn_song" + videoList[currentIndex].id,
                false
            )
        ) {
            binding.tvIknow.setText("已完成")
            binding.tvIknow
                .setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        } else {
            binding.tvIknow.setText("已学会")
            binding.tvIknow
                .setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }

        // Shows the stopped-state icon, which matches isPlaying starting as false.
        ImageLoader.with(this)
            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
            .into(binding.ivPlayPause)
    }

    override fun initData() {
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.ivPlayPause.setOnClickListener {
            // Toggles playback. Stopping sets the flag and icon first, then stops and releases the
            // player.
            if (isPlaying) {
                isPlaying = false
                ImageLoader.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(binding.ivPlayPause)
                MediaPlayerManager.stop()
                MediaPlayerManager.release()
            } else {
                isPlaying = true
                ImageLoader.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp")
                    .into(binding.ivPlayPause)
                // The lambda resets the icon and isPlaying and releases the player when
                // MediaPlayerManager invokes it, so the next tap starts playback again instead of
                // stopping it.
                MediaPlayerManager.play(
                    videoList[currentIndex].sourceUrl,
                    { _ ->
                        ImageLoader.with(this)
                            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                            .into(binding.ivPlayPause)
                        isPlaying = false
                        MediaPlayerManager.release()
                    }, true
                )
            }
        }

        binding.ivNext.setOnClickListener {
            // On the last item the index does not move and a toast is shown. Otherwise playback is
            // stopped and released before the index advances, so the previous item's audio does
            // not carry over.
            if (currentIndex < videoList.size - 1) {
                MediaPlayerManager.stop()
                MediaPlayerManager.release()
                isPlaying = false
                currentIndex += 1
                ImageLoader.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(binding.ivPlayPause)
                initView()
            } else {
                ToastUtils.showSingleToast(this, "当前已是最大练习题数")
            }
        }

        binding.tvIknow.setOnClickListener {
            // If the item is already learned, only a toast is shown. Otherwise a shared answer
            // counter goes up by one (for example, 4 becomes 5), the item's flag is set, and the
            // screen closes. A later visit to this item then shows "已完成".
            if (PrefsUtils.getBoolean(
                    "key_is_learn_song" + videoList[currentIndex].id,
                    false
                )
            ) {
                ToastUtils.showSingleToast(this, "您已学会该歌曲")
            } else {
                PrefsUtils.putInt(
                    "key_greathit_practise_answer_num",
                    PrefsUtils.getInt("key_greathit_practise_answer_num", 0) + 1
                )
                PrefsUtils.putBoolean(
                    "key_is_learn_song" + videoList[currentIndex].id,
                    true
                )
                finish()
            }
        }

        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player when the screen is destroyed, so audio started here does
        // not keep playing after it closes.
        MediaPlayerManager.stop()
        MediaPlayerManager.release()
    }
}
