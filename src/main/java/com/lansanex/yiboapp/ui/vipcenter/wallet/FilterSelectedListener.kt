/*
 * Single-choice dialog handler that rebuilds the wallet list adapter for the chosen filter and
 * then closes the dialog.
 */
package com.lansanex.yiboapp.ui.vipcenter.wallet

import android.content.DialogInterface
import android.view.View

/** Keeps the chosen position in the filter view's tag and lists all wallets (0) or that type's. */
class FilterSelectedListener(private val filterView: View, private val activity: WalletManagementActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        filterView.tag = which
        // Row 0 means all wallets, since getOrNull(-1) is null; row 2 picks the second distinct
        // defaultTypeName in list order.
        val type = activity.walletList.map { it.defaultTypeName }.distinct().getOrNull(which - 1)
        activity.binding.walletManagementRecycleView.adapter = WalletManagementAdapter(
            activity.walletList.filter { type == null || it.defaultTypeName == type },
            if (activity.isWalletCardSelectable) activity.walletCardSelectCallback else null
        )
        // Single-choice dialogs stay open after a tap, so the handler closes the dialog itself.
        dialog.dismiss()
    }
}
