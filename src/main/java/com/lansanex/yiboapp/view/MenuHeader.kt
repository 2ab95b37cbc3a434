package com.lansanex.yiboapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The side drawer's menu panel. */
class MenuHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
