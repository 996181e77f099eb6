/*
 * Shows a list of VideoBean practice rows that only grows at the end. appendVideos adds items and
 * notifies only the inserted range. Each bind reads a boolean preference keyed by the item id to
 * pick the button label and background. Tapping the button opens PractiseAct with the whole list
 * and the tapped position.
 */
package com.solvotor.shortvideo.greathit.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvotor.shortvideo.greathit.R
import com.solvotor.shortvideo.greathit.VideoBean
import com.solvotor.shortvideo.greathit.activity.PractiseAct
import com.xmiles.tool.utils.PrefsUtils

import java.io.Serializable

/**
 * Lists practice items. Each row shows a 1-based number, the title and a button whose state comes
 * from PrefsUtils.
 */
class PractiseAdapter:RecyclerView.Adapter<PractiseAdapter.viewHolder>(){
    /**
     * Owned by the adapter and changed only by appendVideos, which only appends, so a bound
     * position stays a valid index.
     */
    private val videoList = mutableListOf<VideoBean>()

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goNextView = itemView.findViewById<TextView>(R.id.tv_go_next)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val numView = itemView.findViewById<TextView>(R.id.tv_num)

    }
    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.practise_adapter_item, parent, false)
        return viewHolder(inflate)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // The key is the fixed prefix plus the item id, so id 7 reads key_is_learn_song7. A
        // missing key counts as false and shows the to-do label.
        if(PrefsUtils.getBoolean("key_is_learn_song${videoList[position].id}",false))
        {
            holder.goNextView.text = "已完成"
            holder.goNextView.setBackgroundResource(R.drawable.shape_e7d8ff_crn18)
        }
        else{
            holder.goNextView.text = "去完成"
            holder.goNextView.setBackgroundResource(R.drawable.shape_b284fc_crn18)

        }
        holder.goNextView.setOnClickListener {
            val intent = Intent(
                holder.itemView.context,
                PractiseAct::class.java
            )
            // Sends the entire list, not just the tapped item, so the activity gets every item
            // along with the position it was started from.
            intent.putExtra("bean", videoList as Serializable)
            intent.putExtra("position", position)
            holder.itemView.context.startActivity(intent)
        }

        holder.titleView.text = videoList[position].title
        holder.numView.text = (position + 1).toString()

    }

    /**
     * 添加更多视频数据
     */
    fun appendVideos(list: List<VideoBean>) {
        // start is the old size, so appending 3 items to a list of 5 notifies positions 5 to 7
        // only.
        val start = videoList.size
        videoList.addAll(list)
        // 通知数据变更 - 使用范围插入
        notifyItemRangeInserted(start, list.size)
    }
}
