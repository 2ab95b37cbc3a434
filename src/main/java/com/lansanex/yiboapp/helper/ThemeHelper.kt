/*
 * Hands out fixed theme colours and applies them to views. The extension functions are members of
 * the object, which is why the top-level tintThemeColor enters it with with().
 */
package com.lansanex.yiboapp.helper

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils

/**
 * The app's single default theme: a solid theme colour, never the blur theme.
 */
object ThemeHelper {
    /**
     * Opaque ARGB constants; the light colour is returned only by getThemeColor(true).
     */
    private const val THEME_COLOR = 0xFFD32F2F.toInt()
    private const val THEME_LIGHT_COLOR = 0xFFF3C1C1.toInt()

    @JvmStatic
    fun isBlurTheme() = false

    @JvmStatic
    @JvmOverloads
    fun getThemeColor(light: Boolean = false) = if (light) THEME_LIGHT_COLOR else THEME_COLOR

    /**
     * Alpha 0x33 is 51 of 255, about 20% opacity, over THEME_COLOR's RGB.
     */
    @JvmStatic
    fun getAlphaThemeColor() = ColorUtils.setAlphaComponent(THEME_COLOR, 0x33)

    /** Icons on the theme-coloured title bar are white. */
    @JvmStatic
    fun applyThemeNavbarIconColorFilter(imageView: ImageView) = imageView.setColorFilter(Color.WHITE)

    @JvmStatic
    fun ImageView.tintThemeColor() = setColorFilter(THEME_COLOR)

    /**
     * mutate() keeps the tint off other drawables that share this drawable's constant state.
     */
    @JvmStatic
    fun Drawable.tintThemeColor(): Drawable = mutate().apply { setTint(THEME_COLOR) }

    @JvmStatic
    fun TextView.applyThemeTextColor() = setTextColor(THEME_COLOR)
}

fun tintThemeColor(view: View) = with(ThemeHelper) {
    // Views that are neither an ImageView nor a TextView are left unchanged.
    when (view) {
        is ImageView -> view.tintThemeColor()
        is TextView -> view.applyThemeTextColor()
    }
}
