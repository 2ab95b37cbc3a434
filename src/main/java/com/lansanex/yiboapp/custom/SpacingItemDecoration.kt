/*
 * Adds px spacing between RecyclerView items and, optionally, at the edges.
 */
package com.lansanex.yiboapp.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** px below each item; with includeEdge also at the sides and above the first. */
class SpacingItemDecoration(private val px: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = px
        if (includeEdge) {
            outRect.left = px
            outRect.right = px
            // Only adapter position 0 gets a top gap. With px = 8, the first item has 8 above and
            // 8 below, and every later gap is 8, not 16.
            if (parent.getChildAdapterPosition(view) == 0) outRect.top = px
        }
    }
}
