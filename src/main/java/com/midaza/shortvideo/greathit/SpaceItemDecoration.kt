/*
 * Adds a fixed gap below every RecyclerView item, and the same gap above the item at layout
 * position 0, so the list has equal spacing before the first item, between items and after the
 * last.
 */
package com.midaza.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    // 间距大小
    var itemSpacing:Int = 0

    init {
        // Fixed once at construction from the system display density; assigning itemSpacing
        // afterwards changes the gaps the next time offsets are requested.
        itemSpacing = dpToPx(20f)
    }

    override fun getItemOffsets(outRect: Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = itemSpacing

        // 如果要保留头部上方的间距，也设置上方间距
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = itemSpacing
        }
    }

    fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 20dp at density
        // 2.625 gives 52.5, plus 0.5 is 53.0, so the result is 53.
        return (dp * density + 0.5f).toInt()
    }
}
