package com.midaza.shortvideo.greathit.activity

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater

import com.blizzard.tool.base.activity.AbstractActivity
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.databinding.ActivityPractiseBinding

import unnamed.ImageLoader
import unnamed.MediaPlayerHelper
import unnamed.PreferenceHelper
import unnamed.ToastHelper

class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {
    var videoList: ArrayList<VideoBean> = ArrayList()
    var currentIndex = 0
    var isPlaying = false

    override fun createBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        if (intent != null) {
            // The "bean" extra must hold an ArrayList of VideoBean; if it is missing, this cast
            // throws.
            videoList = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
            currentIndex = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }

    override fun initView() {
        binding!!.lyricsText.movementMethod = ScrollingMovementMethod.getInstance()
        // currentIndex must index into videoList; an empty list or an out-of-range "position"
        // throws here.
        binding!!.titleText.setText(videoList[currentIndex].title)
        binding!!.lyricsText.setText(videoList[currentIndex].songValue)

        // Learned state is kept per song under "key_is_learn_song" plus the id, and the button
        // text and colour follow it.
        if (PreferenceHelper.getBoolean(
                "key_is_learn_song" + videoList[currentIndex].id,
                false
            )
        ) {
            binding!!.learnedButton.setText("已完成")
            binding!!.learnedButton
                .setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        } else {
            binding!!.learnedButton.setText("已学会")
            binding!!.learnedButton
                .setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }

        ImageLoader.with(this)
            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
            .into(binding!!.cdImage)
    }

    override fun initListener() {
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding!!.cdImage.setOnClickListener {
            // isPlaying picks the action: true stops and releases, false plays the current song.
            if (isPlaying) {
                isPlaying = false
                ImageLoader.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(binding!!.cdImage)
                MediaPlayerHelper.stop()
                MediaPlayerHelper.release()
            } else {
                isPlaying = true
                ImageLoader.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp")
                    .into(binding!!.cdImage)
                // The callback restores the paused cover and clears the flag, so the next tap
                // starts playback again.
                MediaPlayerHelper.play(
                    videoList[currentIndex].sourceUrl,
                    { _ ->
                        ImageLoader.with(this)
                            .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                            .into(binding!!.cdImage)
                        isPlaying = false
                        MediaPlayerHelper.release()
                    }, true
                )
            }
        }

        binding!!.nextButton.setOnClickListener {
            // The last index is size - 1; past it only a toast shows.
            if (currentIndex < videoList.size - 1) {
                // Playback of the current song ends before the index moves.
                MediaPlayerHelper.stop()
                MediaPlayerHelper.release()
                isPlaying = false
                currentIndex += 1
                ImageLoader.with(this)
                    .load("https://assets.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(binding!!.cdImage)
                // initView reloads the title, lyrics and learned state for the new index.
                initView()
            } else {
                ToastHelper.show(this, "当前已是最大练习题数")
            }
        }

        binding!!.learnedButton.setOnClickListener {
            if (PreferenceHelper.getBoolean(
                    "key_is_learn_song" + videoList[currentIndex].id,
                    false
                )
            ) {
                ToastHelper.show(this, "您已学会该歌曲")
            } else {
                // The answer count rises only the first time a song is marked learned, since a
                // learned song only shows a toast.
                PreferenceHelper.putInt(
                    "key_greathit_practise_answer_num",
                    PreferenceHelper.getInt("key_greathit_practise_answer_num", 0) + 1
                )
                PreferenceHelper.putBoolean(
                    "key_is_learn_song" + videoList[currentIndex].id,
                    true
                )
                finish()
            }
        }

        binding!!.backButton.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped and released so it does not outlive the screen.
        MediaPlayerHelper.stop()
        MediaPlayerHelper.release()
    }
}
