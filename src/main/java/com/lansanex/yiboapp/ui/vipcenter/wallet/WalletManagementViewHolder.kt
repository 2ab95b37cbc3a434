/*
 * Fills one wallet card row from a MineBankBean: background color, remote image, names, masked
 * number, bind time, and an overlay for unusable cards.
 */
package com.lansanex.yiboapp.ui.vipcenter.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lansanex.yiboapp.R
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.databinding.ItemWalletManagementBinding
import com.lansanex.yiboapp.helper.AppHelper
import com.lansanex.yiboapp.modle.vipcenter.MineBankBean

class WalletManagementViewHolder(val binding: ItemWalletManagementBinding) : RecyclerView.ViewHolder(binding.root) {
    
    fun bind(walletBean: MineBankBean) {
        binding.itemBankCardLayout.setBackgroundColor(AppHelper.parseColor(walletBean.defaultMobileColorCode))
        Glide.with(binding.itemBankCardImg)
            .load(Urls.BASE_URL + walletBean.defaultMobileImageUrl)
            .apply(RequestOptions().error(R.drawable.ic_pay_bankcard))
            .into(binding.itemBankCardImg)
        // Falls back to the type name when the bean has no bank name.
        binding.itemBankCardBankName.text = walletBean.bankName?: walletBean.defaultTypeName
        binding.itemBankCardUserName.text = walletBean.realName
        binding.itemBankCardCode.text = walletBean.cardNoSc
        binding.itemBankCardTime.text = "绑定时间:${walletBean.createTime}"
        // Status 1 shows the overlay saying the type is unusable and to contact service. Any other
        // status hides it, which clears the overlay left on a reused holder.
        if (walletBean.status == 1) {
            binding.itemBankCardMask.visibility = View.VISIBLE
            binding.itemBankCardMask.text = "${walletBean.defaultTypeName}无法使用, 请联系客服"
        } else {
            binding.itemBankCardMask.visibility = View.GONE
        }
    }

}
