/*
 * A LinearLayout that paints itself white when created, from code or from XML through the
 * JvmOverloads constructor.
 */
package com.lansanex.yiboapp.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

/** The side drawer's menu panel: a plain white panel over the screen it slides onto. */
class MenuHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        setBackgroundColor(Color.WHITE)
    }
}
