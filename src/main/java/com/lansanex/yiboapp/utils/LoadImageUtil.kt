/*
 * Loads an image URL into an ImageView with Glide, using the placeholder while loading and on
 * failure.
 */
package com.lansanex.yiboapp.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object LoadImageUtil {
    @JvmStatic
    fun loadPicImage(context: Context, view: ImageView, url: String?, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}
