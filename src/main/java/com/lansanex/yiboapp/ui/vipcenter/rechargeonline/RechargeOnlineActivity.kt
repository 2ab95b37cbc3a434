/*
 * Empty activity; createIntent starts it through openScreen, so its url and title extras are null.
 */
package com.lansanex.yiboapp.ui.vipcenter.rechargeonline

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lansanex.yiboapp.ui.openScreen

class RechargeOnlineActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context) = context.openScreen(RechargeOnlineActivity::class.java)
    }
}
