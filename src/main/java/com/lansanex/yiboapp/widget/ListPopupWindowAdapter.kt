/*
 * Builds the popup's rows. Each row gets the shared gravity, an optional tinted icon and a tinted
 * name. A click runs the item's onClick with its position and then dismisses the owning popup.
 */
package com.lansanex.yiboapp.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.yiboapp.databinding.ItemListPopupWindowBinding
import com.lansanex.yiboapp.helper.tintThemeColor

class ListPopupWindowAdapter(
        private val popupWindow: PopupWindow,
        val items: List<ListPopupWindowItem>,
        private val itemGravity: Int
) : RecyclerView.Adapter<ListPopupWindowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPopupWindowViewHolder {
        val binding =
                ItemListPopupWindowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListPopupWindowViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ListPopupWindowViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            // Gravity is set only when the row root sits in a FrameLayout, and any other parent
            // keeps its own layout.
            rootFrame.layoutParams.let {
                if (it is FrameLayout.LayoutParams) {
                    it.gravity = itemGravity
                }
            }
            // GONE rather than INVISIBLE, so rows without an icon take no space for it.
            icon.visibility = if (item.itemIconRes != null) View.VISIBLE else View.GONE
            item.itemIconRes?.let {
                icon.setImageResource(it)
                tintThemeColor(icon)
            }
            name.run {
                tintThemeColor(this)
                text = item.itemName
            }
            root.setOnClickListener {
                // The handler runs before dismiss, so it still sees the popup showing.
                item.onClick.invoke(position, item)
                popupWindow.dismiss()
            }
        }
    }
}
