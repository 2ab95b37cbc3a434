/*
 * Inflates its title layout into itself, takes the theme colour once at construction and wires the
 * back button.
 */
package com.lansanex.yiboapp.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lansanex.yiboapp.R
import com.lansanex.yiboapp.helper.ThemeHelper

/** Title bar from layout top_title, in the theme colour; its back button finishes the activity. */
class TopTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.top_title, this)
        setBackgroundColor(ThemeHelper.getThemeColor())
        // When the view's context is not an Activity, the back button does nothing.
        findViewById<View>(R.id.top_back).setOnClickListener { (context as? Activity)?.finish() }
    }
}
