/*
 * Empty activity whose createIntent starts it at once with the int extra "type" and returns Unit,
 * not an Intent.
 */
package com.lansanex.yiboapp.ui.vipcenter.bonusdeficit

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class BonusDeficitActivityKt : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context, type: Int) =
            context.startActivity(Intent(context, BonusDeficitActivityKt::class.java).putExtra("type", type))
    }
}
