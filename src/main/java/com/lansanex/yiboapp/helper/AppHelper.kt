/*
 * Colour parsing helper. Any exception from Color.parseColor, including one caused by null input,
 * yields ThemeHelper's default, non-light colour.
 */
package com.lansanex.yiboapp.helper

import android.graphics.Color

object AppHelper {
    /** A missing or malformed colour code gives the theme colour. */
    @JvmStatic
    fun parseColor(color: String?): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        ThemeHelper.getThemeColor()
    }
}
