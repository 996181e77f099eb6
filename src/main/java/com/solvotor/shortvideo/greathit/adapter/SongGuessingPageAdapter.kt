/*
 * Runs a song-guessing quiz with one row per VideoBean. Each row plays its song through
 * MediaPlayerManager and offers two choices split from the item's options text. Each item's
 * isAnswer (0 none, 1 first, 2 second) and isPlay fields hold its state. onBindViewHolder redraws
 * the answer state from isAnswer, so a recycled view does not keep another item's colors. Answer
 * taps are throttled by a shared lastClickTime, stored on the item, colored, and reported to the
 * AnswerListener while the stored answer count is below 100. The adapter only reads the count
 * preferences.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.xm.ark.base.utils.toast.ToastUtils
import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.xmiles.tool.utils.PrefsUtils

import unnamed.MediaPlayerManager

/**
 * 功能： 播放音乐，游戏流程
 */
class SongGuessingPageAdapter : RecyclerView.Adapter<SongGuessingPageAdapter.viewHolder>() {
    /**
     * Grown only by appendVideos. getVideoList hands out this same list, so callers see later
     * appends.
     */
    private val videoList = mutableListOf<VideoBean>()
    /**
     * Shared by all rows, so an accepted answer tap on any row blocks answer taps on every row for
     * one second.
     */
    private var lastClickTime = 0L
    /**
     * When null, answers are still stored and drawn, but nothing is reported.
     */
    private var listener: AnswerListener? = null
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstAnswerView = itemView.findViewById<TextView>(R.id.tv_answer_first)
        val secondAnswerView = itemView.findViewById<TextView>(R.id.tv_answer_second)
        val questionNumView = itemView.findViewById<TextView>(R.id.tv_question_num)
        val rightNumView = itemView.findViewById<TextView>(R.id.tv_right_num)
        val firstCorrectIcon = itemView.findViewById<ImageView>(R.id.iv_correct_first)
        val secondCorrectIcon = itemView.findViewById<ImageView>(R.id.iv_correct_second)
        val cdImageView = itemView.findViewById<ImageView>(R.id.iv_cd_img)

    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // 显示问题和选项
        val answer = videoList[position].options
        // Splits on either a comma or a semicolon, so "A;B,C" gives [A, B, C]. Only the first two
        // entries are used. With fewer than two, the answer texts are not set.
        val answerList = answer.split(",", ";")
        if (answerList.size >= 2) {
            holder.firstAnswerView.text = answerList[0]
            holder.secondAnswerView.text = answerList[1]
        }
        // Every bind starts the disc image as paused.
        holder.cdImageView.setImageResource(R.mipmap.img_cd_pause)

        holder.rightNumView.text = "猜对数:${PrefsUtils.getInt("key_greathit_answer_right_num", 0)}"
        // Shows the stored answered count plus one, so 4 answered shows 5. The number comes from
        // the preference, not from the row position.
        holder.questionNumView.text = (1+PrefsUtils.getInt("key_greathit_answer_num", 0)).toString()

        // A stored choice of 1 means the first option was picked. It gets white text and a right
        // or wrong background, decided by comparing its text with answer. The second option is
        // reset to normal.
        if (videoList[position].isAnswer == 1) {
            holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
                if (holder.firstAnswerView.text == videoList[position].answer) {
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.firstCorrectIcon.visibility = View.VISIBLE

                } else {
                    holder.firstCorrectIcon.visibility = View.GONE
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                }
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else if (videoList[position].isAnswer == 2) {
            holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
                if (holder.secondAnswerView.text == videoList[position].answer) {
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.secondCorrectIcon.visibility = View.VISIBLE

                } else {
                    holder.secondCorrectIcon.visibility = View.GONE
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                }
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        } else {
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))

            holder.firstCorrectIcon.visibility = View.GONE
            holder.secondCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)

        }

        holder.cdImageView.setOnClickListener {// 播放/暂停按钮
            // isPlay chooses the branch, so a tap toggles between play and pause for this item.
            if (!videoList[position].isPlay) {
                // 切换为播放中图标
                holder.cdImageView.setImageResource(R.mipmap.img_cd_play)
                // the song playing on another row stops, so that row shows paused again
                videoList.forEachIndexed { i, video -> if (video.isPlay) { video.isPlay = false; notifyItemChanged(i) } }
                // Set after the other rows are cleared, so this item is the only one marked as
                // playing.
                videoList[position].isPlay = true
                // 使用MediaPlayerManager播放音乐
                MediaPlayerManager.play(videoList[position].sourceUrl, {
                    // 播放完成回调，恢复暂停状态
                    holder.cdImageView.setImageResource(R.mipmap.img_cd_pause)
                    // On completion the flag is cleared and the player released, so the next tap
                    // takes the play branch again.
                    videoList[position].isPlay = false
                    MediaPlayerManager.release()
                }, true)
            } else {
                // 暂停播放
                MediaPlayerManager.pause()
                // The player is paused, not released. The next tap on this row takes the play
                // branch and calls play with the item's sourceUrl.
                holder.cdImageView.setImageResource(R.mipmap.img_cd_pause)
                videoList[position].isPlay = false
            }
        }
        holder.firstAnswerView.setOnClickListener {
            // A tap is ignored if it comes within 1000 ms of the last accepted answer tap on any
            // row. It is also ignored if the item already holds a choice, so each question takes
            // one answer.
            if (System.currentTimeMillis() - lastClickTime < 1000 || videoList[position].isAnswer != 0) {
                return@setOnClickListener
            }
            // The time is recorded only after the guards pass, so rejected taps do not extend the
            // wait.
            lastClickTime = System.currentTimeMillis()
            //题目已经答完
            if (PrefsUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
            }
            // Stored before drawing and reporting, so a later rebind of this position redraws the
            // same choice.
            videoList[position].isAnswer = 1
            holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
            //答对
            if (holder.firstAnswerView.text == videoList[position].answer) {
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.firstCorrectIcon.visibility = View.VISIBLE

                // The listener is called only while fewer than 100 answers are stored. At 100 or
                // more, the choice is stored and drawn but not reported.
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) <100) {
                    listener?.onRightAnswer(position)
                }
            } else {
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                //答错
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) <100) {
                    listener?.onWrongAnswer(position)
                }
            }
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)

        }

        holder.secondAnswerView.setOnClickListener {
            // Uses the same guards and steps as the first option, with isAnswer 2 marking the
            // second choice.
            if (System.currentTimeMillis() - lastClickTime < 1000 || videoList[position].isAnswer != 0) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            //题目已经答完
            if (PrefsUtils.getInt("key_greathit_answer_num", 0) >= 100) {
                ToastUtils.showSingleToast(holder.itemView.context, "题目已答完")
            }
            videoList[position].isAnswer = 2
            holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
            //答对
            if (holder.secondAnswerView.text == videoList[position].answer) {
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.secondCorrectIcon.visibility = View.VISIBLE
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) <100) {
                    listener?.onRightAnswer(position)
                }
            } else {
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                //答错
                if (PrefsUtils.getInt("key_greathit_answer_num", 0) <100) {
                    listener?.onWrongAnswer(position)
                }
            }
            // Resets the first option, because only the chosen option may show a right or wrong
            // state.
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)

        }

    }

    override fun getItemCount(): Int = videoList.size

    /**
     * Indexes the list directly, so a position outside 0 until getItemCount() throws.
     */
    fun getVideo(position: Int) = videoList[position]
    /**
     * Returns the live backing list, typed as read-only.
     */
    fun getVideoList(): List<VideoBean> = videoList
    /**
     * 添加更多视频数据
     */
    fun appendVideos(list: List<VideoBean>) {
        // start is the old size, so only the new positions are notified.
        val start = videoList.size
        videoList.addAll(list)
        // 通知数据变更 - 使用范围插入
        notifyItemRangeInserted(start, list.size)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.song_guessing_page_item, parent, false)
        return viewHolder(inflate)
    }

    /**
     * Implemented by the host to react to a scored answer. position is the adapter position
     * captured when the row was bound.
     */
    interface AnswerListener {
        fun onRightAnswer(position: Int)
        fun onWrongAnswer(position: Int)
    }
    fun setListener(listener: AnswerListener) {
        this.listener = listener
    }
}
