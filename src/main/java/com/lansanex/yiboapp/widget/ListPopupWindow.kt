/*
 * A popup tied to an anchor view that lists items through ListPopupWindowAdapter, with a top or
 * bottom arrow, and sits horizontally centred on the anchor. The first call to showAsDropDown or
 * showAsDropUp shows the content invisibly so it gets a width. On the anchor's next posted frame
 * it works out a horizontal offset, kept inside the screen edges, and stores it in
 * internalOffsetX. It then dismisses and calls itself again, and that second pass shows the
 * content visibly at the stored offset. The offset is worked out only once and reused for every
 * later show.
 */
package com.lansanex.yiboapp.widget

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.lansanex.yiboapp.custom.SimpleItemDecoration
import com.lansanex.yiboapp.databinding.ViewListPopupWindowBinding
import com.lansanex.yiboapp.extensions.dp

class ListPopupWindow @JvmOverloads constructor(
        private val anchorView: View,
        val items: List<ListPopupWindowItem>,
        private var itemGravity: Int? = null
) : PopupWindow() {
    private val context: Context
    private val binding: ViewListPopupWindowBinding
    /**
     * Null until the first measuring pass ends, and both show methods branch on null to pick
     * measuring or the real show.
     */
    private var internalOffsetX: Int? = null

    init {
        context = anchorView.context
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with focusable, touches outside the popup dismiss it, and it takes key events
        // such as back.
        isOutsideTouchable = true
        isFocusable = true
        binding = ViewListPopupWindowBinding.inflate(LayoutInflater.from(context))
        binding.recycleView.run {
            addItemDecoration(SimpleItemDecoration())
            // With no explicit itemGravity, rows use START when any item has an icon so icons line
            // up, and CENTER otherwise.
            adapter = ListPopupWindowAdapter(
                    this@ListPopupWindow,
                    items,
                    itemGravity ?: if (items.any { it.itemIconRes != null }) Gravity.START else Gravity.CENTER
            )
        }
        contentView = binding.root
    }

    @JvmOverloads
    fun showAsDropDown(
            offsetX: Int = 0,
            offsetY: Int = 0
    ) {
        // Hidden during the measuring pass so the user never sees the popup at its uncentred spot.
        binding.root.visibility = if (internalOffsetX != null) View.VISIBLE else View.INVISIBLE
        // 修复箭头居中
        if (internalOffsetX == null) {
            // When it is already showing, the existing layout is measured as is, since the posted
            // block dismisses it anyway.
            if (!isShowing) {
                // 首先执行一次显示
                showAsDropDown(anchorView)
            }
            anchorView.post {
                // Example: anchor 100px wide and popup 300px wide give delta -100, which moves the
                // popup left so both centres meet.
                val delta = (anchorView.width - binding.root.width) / 2
                internalOffsetX = delta
                val outRect = Rect()
                anchorView.getGlobalVisibleRect(outRect)
                // With the same numbers and the anchor's left at 50, 50 + (-100) is negative, so
                // the popup lines up with the anchor's left edge instead.
                if (outRect.left + delta < 0) {
                    // 超出最左边
                    internalOffsetX = 0
                }
                // This check still uses the unclamped delta, and when it applies it lines up the
                // right edges and overrides the left clamp.
                if (outRect.left + delta + binding.root.width > ScreenUtils.getAppScreenWidth()) {
                    // 超出最右边
                    internalOffsetX = anchorView.width - binding.root.width
                }
                dismiss()
                // internalOffsetX is now set, so this call takes the else branch and shows the
                // popup for real.
                showAsDropDown(offsetX, offsetY)
            }
        } else {
            // 标准输出
            super.showAsDropDown(anchorView, (internalOffsetX ?: 0) + offsetX, offsetY)
            binding.arrowBottom.visibility = View.GONE
            anchorView.post {
                // Posted so the arrow has a measured width, then centred within the popup.
                binding.arrow.x = (binding.root.width / 2 - binding.arrow.width / 2).toFloat()
            }
        }
    }

    @JvmOverloads
    fun showAsDropUp(
            offsetX: Int = 0,
            offsetY: Int = 0
    ) {
        binding.root.visibility = if (internalOffsetX != null) View.VISIBLE else View.INVISIBLE
        // 修复箭头居中
        if (internalOffsetX == null) {
            // The measuring pass always shows below the anchor, because only the popup's size is
            // needed here.
            if (!isShowing) {
                // 首先执行一次显示
                showAsDropDown(anchorView)
            }
            anchorView.post {
                val delta = (anchorView.width - binding.root.width) / 2
                internalOffsetX = delta
                val outRect = Rect()
                anchorView.getGlobalVisibleRect(outRect)
                if (outRect.left + delta < 0) {
                    // 超出最左边
                    internalOffsetX = 0
                }
                if (outRect.left + delta + binding.root.width > ScreenUtils.getAppScreenWidth()) {
                    // 超出最右边
                    internalOffsetX = anchorView.width - binding.root.width
                }
                dismiss()
                // Goes back through showAsDropUp so the second pass uses the upward placement.
                showAsDropUp(offsetX, offsetY)
            }
        } else {
            //向上显示
            // A negative y offset of the popup's height, as laid out in the measuring pass, plus the
            // anchor's height places it right above the anchor.
            super.showAsDropDown(anchorView, (internalOffsetX
                    ?: 0) + offsetX, (offsetY - binding.root.height - anchorView.height))
            // Only the bottom arrow is used when shown above the anchor.
            binding.arrow.visibility = View.GONE
            anchorView.post {
                binding.arrowBottom.x = (binding.root.width / 2 - binding.arrowBottom.width / 2).toFloat()
                // Puts the bottom arrow just below the list, which starts 12dp down.
                binding.arrowBottom.y = (12.dp + binding.recycleView.height).toFloat()
            }
        }
    }
}
