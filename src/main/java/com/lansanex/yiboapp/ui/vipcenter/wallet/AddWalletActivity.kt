/*
 * Uses the "typeName" extra as the screen title; with no extra, the title is null.
 */
package com.lansanex.yiboapp.ui.vipcenter.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Add-wallet screen for the wallet type in extra "type". */
class AddWalletActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("typeName")
    }
}
