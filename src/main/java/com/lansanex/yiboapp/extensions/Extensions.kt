/*
 * Standalone helpers for pixel sizes, site switches, cursor colour, URLs and throttled clicks;
 * none of them share state.
 */
package com.lansanex.yiboapp.extensions

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.EditText

/**
 * Rounds to the nearest pixel: at density 2.75, 2.dp is (5.5 + 0.5).toInt() = 6.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Site switches are the strings "on" and "off". */
fun String?.isOn() = this == "on"

fun EditText.setCursorDrawableColor(color: Int) {
    // Does nothing below API 29; the cursor drawn is 2dp wide and as tall as the text size in
    // pixels.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable = GradientDrawable().apply { setColor(color); setSize(2.dp, textSize.toInt()) }
    }
}

fun isValidUrl(url: String?) = url != null && Regex("^https?://[^\\s/]+.*").matches(url)

/** Adds the http scheme to a link that has none, e.g. "www.x.com" gives "http://www.x.com". */
fun transformValidUrl(url: String?): String {
    val link = url?.trim() ?: return ""
    return if (link.isEmpty() || link.startsWith("http://") || link.startsWith("https://")) link else "http://$link"
}

/** Clicks that come within delayMs of the last handled one are dropped. */
fun View.setOnClickListenerWithDelay(delayMs: Long = 500, listener: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // last moves only on a handled click. With a 500 ms delay, clicks at 1000, 1300 and 1600
        // run, are dropped and run again.
        if (last == 0L || now - last >= delayMs) {
            last = now
            listener(it)
        }
    }
}
