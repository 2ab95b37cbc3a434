/*
 * String checks where null counts as empty and as non-numeric.
 */
package com.lansanex.yiboapp.utils

object Utils {
    @JvmStatic
    fun isEmptyString(s: String?) = s.isNullOrEmpty()

    @JvmStatic
    fun isNumeric(s: String?) = !s.isNullOrEmpty() && s.all { it.isDigit() }
}
