/*
 * Dialog row handler that starts AddWalletActivity with the chosen entry's type and name.
 */
package com.lansanex.yiboapp.ui.vipcenter.wallet

import android.content.DialogInterface
import android.content.Intent

/** Opens the add-wallet screen for the chosen entry of canAddWalletTypeList. */
class AddBankSelectedListener(private val activity: WalletManagementActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the row index, so the rows must follow the order of canAddWalletTypeList; an
        // index past its end throws.
        val bean = activity.canAddWalletTypeList[which]
        activity.startActivity(Intent(activity, AddWalletActivity::class.java)
            .putExtra("type", bean.type).putExtra("typeName", bean.typeName))
    }
}
