/*
 * Carries a ball's number and lottery type and draws them into a lottery-ball view. The view gets
 * the text, one tint from the type's ballColor for every state, and the same scale on both axes.
 */
package com.lansanex.yiboapp.adapter

import android.content.res.ColorStateList
import com.lansanex.yiboapp.databinding.ViewLotteryBallBinding
import com.lansanex.yiboapp.enums.LotteryType

/** One lottery ball: its number and the lottery type that gives its colour. */
data class LotteryBallInfo(val ballNumber: String, val lotteryType: LotteryType = LotteryType.UNKNOWN) {
    /**
     * Keeps the lottery type; only the number changes.
     */
    fun getNewInstanceByBallNumber(number: String) = copy(ballNumber = number)
}

fun ViewLotteryBallBinding.bindLotteryBallView(info: LotteryBallInfo, scale: Float) {
    ballText.text = info.ballNumber
    ballText.backgroundTintList = ColorStateList.valueOf(info.lotteryType.ballColor)
    root.scaleX = scale
    root.scaleY = scale
}
