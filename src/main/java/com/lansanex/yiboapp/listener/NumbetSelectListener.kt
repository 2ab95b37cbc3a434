/*
 * Single-method callback for a chosen cell within a sub-play; Kotlin callers can pass a lambda.
 */
package com.lansanex.yiboapp.listener

fun interface NumbetSelectListener {
    fun onCellNumSelect(indexOfSubPlay: Int, position: Int, isClick: Boolean)
}
