package com.lansanex.yiboapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The bet screen's side menu of lotteries. */
class LotteryMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
