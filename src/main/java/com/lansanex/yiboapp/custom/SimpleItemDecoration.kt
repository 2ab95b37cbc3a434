/*
 * Draws a one-pixel divider under each RecyclerView row. getItemOffsets reserves one pixel below
 * every item, the last included, and onDraw paints that strip across each child's width with the
 * fixed paint colour.
 */
package com.lansanex.yiboapp.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class SimpleItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x1F000000 }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (v in parent.children) c.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), v.bottom + 1f, paint)
    }
}
