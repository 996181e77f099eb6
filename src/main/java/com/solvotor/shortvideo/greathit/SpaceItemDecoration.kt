/*
 * Adds vertical gaps between RecyclerView items: every item gets a bottom gap, and only the item
 * at layout position 0 also gets a top gap, so the list opens with the same space.
 */
package com.solvotor.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    //设置item的间距
    private var spaceSize = dpToPx(20f)

    //设置item的偏移
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //item的底部偏移量
        outRect.bottom = spaceSize
        //如果是第一项，顶部也偏移
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spaceSize
        }
    }
    /**
     * Adding 0.5 before truncation rounds to the nearest pixel, e.g. 20 dp at density 2.625 gives
     * 52.5 + 0.5 = 53 px.
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
