/*
 * Maps a feature code to the activity it opens and starts that activity, passing any extras along.
 */
package com.lansanex.yiboapp.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lansanex.yiboapp.ui.CountMoneyActivity
import com.lansanex.yiboapp.ui.DirectChargeActivity
import com.lansanex.yiboapp.ui.DragonBoatActivity
import com.lansanex.yiboapp.ui.RedPacketActivity
import com.lansanex.yiboapp.ui.vipcenter.bonusdeficit.BonusDeficitActivityKt
import com.lansanex.yiboapp.ui.vipcenter.signin.SignInActivity

object StartActivityUtil {
    /**
     * An unknown code takes the else branch and returns without starting anything. For example,
     * "qd_item" opens SignInActivity, and a null extras bundle adds no extras to the intent.
     */
    fun startActivityByCode(context: Context, code: String, extras: Bundle?) {
        val cls = when (code) {
            "direct_charge_item" -> DirectChargeActivity::class.java
            "count_money" -> CountMoneyActivity::class.java
            "zzzy_item" -> BonusDeficitActivityKt::class.java
            "dragon_boat" -> DragonBoatActivity::class.java
            "qd_item" -> SignInActivity::class.java
            "hb_item" -> RedPacketActivity::class.java
            else -> return
        }
        context.startActivity(Intent(context, cls).apply { extras?.let { putExtras(it) } })
    }
}
