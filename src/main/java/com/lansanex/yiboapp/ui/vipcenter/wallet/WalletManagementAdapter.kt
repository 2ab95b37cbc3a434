/*
 * Binds a list of MineBankBean to rows, each drawn by WalletManagementViewHolder. The list never
 * changes after construction, so the activity refreshes by creating a new adapter. When a callback
 * is given, tapping a row passes that item's id to it; otherwise rows are made non-clickable.
 */
package com.lansanex.yiboapp.ui.vipcenter.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.yiboapp.databinding.ItemWalletManagementBinding
import com.lansanex.yiboapp.modle.vipcenter.MineBankBean

class WalletManagementAdapter(private val bankList: List<MineBankBean>, val callback: ((String) -> Unit)?): RecyclerView.Adapter<WalletManagementViewHolder>() {

    override fun getItemCount(): Int  = bankList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletManagementViewHolder {
        val binding = ItemWalletManagementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WalletManagementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WalletManagementViewHolder, position: Int) {
        holder.bind(bankList[position])
        // The position captured here stays valid because the list is never modified.
        if (callback == null) {
            holder.binding.itemBankCardLayoutRoot.isClickable = false
        }
        else {
            holder.binding.itemBankCardLayoutRoot.setOnClickListener {
                callback.invoke(bankList[position].id)
            }
        }
    }

}
