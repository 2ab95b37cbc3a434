/*
 * A popup list entry: label, optional icon, click callback.
 */
package com.lansanex.yiboapp.widget

class ListPopupWindowItem(val itemName: String, val itemIconRes: Int? = null, val onClick: (Int, ListPopupWindowItem) -> Unit)
