/*
 * Spaces the two-column goods grid: inner edges get half the gap, outer edges none, and rows after
 * the first a top gap.
 */
package com.tordadex.xmy_client.component.shopping_mall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Must equal the grid's span count; spacing 24 gives position 0 right 12, position 1 left
        // 12, and position 2 right 12 plus top 24.
        val spanCount = 2 // 每行显示2个item

        // 设置左右的间距
        outRect.left = if (position % spanCount == 0) 0 else spacing / 2
        outRect.right = if (position % spanCount == spanCount - 1) 0 else spacing / 2

        // 设置上下的间距
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
