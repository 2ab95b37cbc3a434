/*
 * Shows the user's wallet and bank card list, fetched from the server every time the activity
 * resumes, and can hand a chosen card's id back to the caller. initData reads whether cards are
 * selectable. initView binds the views and adds the title-bar add and filter icons. fetchData then
 * fills walletList and canAddWalletTypeList and rebuilds the adapter. Both lists start empty and
 * are only replaced by successful responses, so a dialog opened before a response arrives works
 * with empty data. The response handlers rely on initView having assigned binding first.
 */
package com.lansanex.yiboapp.ui.vipcenter.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansanex.yiboapp.R
import com.lansanex.yiboapp.base.BaseDataActivity
import com.lansanex.yiboapp.custom.SpacingItemDecoration
import com.lansanex.yiboapp.databinding.ActivityWalletManagementBinding
import com.lansanex.yiboapp.databinding.TopTitleBinding
import com.lansanex.yiboapp.databinding.ViewTopTitleIconBinding
import com.lansanex.yiboapp.entify.CanAddBankBean
import com.lansanex.yiboapp.helper.ThemeHelper
import com.lansanex.yiboapp.modle.vipcenter.MineBankBean
import com.lansanex.yiboapp.network.HttpUtil
import com.lansanex.yiboapp.utils.DialogUtil
import com.lansanex.yiboapp.utils.Mytools

class WalletManagementActivity : BaseDataActivity() {
    
    lateinit var binding: ActivityWalletManagementBinding
    /**
     * Replaced as a whole on each successful fetch, and read by the filter dialog to build its
     * type options.
     */
    var walletList: List<MineBankBean> = listOf()
    /**
     * Stays empty when the type request fails or is skipped, so the add dialog then lists no
     * types.
     */
    var canAddWalletTypeList: List<CanAddBankBean> = listOf()
    var isWalletCardSelectable = false
    /**
     * Only passed to the adapter in selectable mode; a tapped card's id is returned under
     * KEY_WALLET_CARD_ID with RESULT_OK before the activity closes.
     */
    val walletCardSelectCallback: (String) -> Unit = {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(KEY_WALLET_CARD_ID, it)
        })
        finish()
    }
    
    override fun setContentViewRes(): Int  = R.layout.activity_wallet_management

    override fun initData() {
        // Defaults to false when the caller sets no extra, which leaves the cards non-clickable.
        isWalletCardSelectable = intent.getBooleanExtra(KEY_WALLET_CARD_SELECTABLE, false)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means changes made while this activity was paused show up when
        // it returns.
        fetchData()
    }

    private fun fetchData() {
        HttpUtil.get(this, "/native/bank_list.do", null, true) {
            if (it.isSuccess) {
                walletList = Gson().fromJson(it.content, object : TypeToken<List<MineBankBean>>() {})
                // The empty-state mask is shown only when the server returns zero cards.
                binding.walletManagementMask.visibility = if (walletList.isNotEmpty()) View.GONE else View.VISIBLE
                // A new adapter is built on each fetch instead of updating the old one, because
                // the adapter's list is fixed.
                binding.walletManagementRecycleView.adapter = WalletManagementAdapter(walletList, if (isWalletCardSelectable) walletCardSelectCallback else null)
            }
            else {
                // On failure the previous list and adapter stay on screen.
                ToastUtils.showShort(it.msg)
            }
        }
        // Uses the same condition that decides in initView whether the add icon exists, so the
        // addable types are loaded only when that icon can use them.
        if (!Mytools.shiwanFromManualAdd(this)) {
            HttpUtil.get(this, "/userCenter/userBank/getCanAddBankType.do", null, false) {
                if (it.isSuccess) {
                    canAddWalletTypeList = Gson().fromJson(it.content, object : TypeToken<List<CanAddBankBean>>() {})
                }
                else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityWalletManagementBinding.bind(contentView)
        binding.walletManagementRecycleView.layoutManager = LinearLayoutManager(this)
        binding.walletManagementRecycleView.addItemDecoration(SpacingItemDecoration(ConvertUtils.dp2px(8f), true))
        val topBinding = TopTitleBinding.bind(topView)
        topBinding.middleTitle.text = getString(R.string.wallet_management_string)

        if (!Mytools.shiwanFromManualAdd(this)) {
            // Inflated without attaching so that it can be themed and wired before it is added
            // explicitly below.
            val newWalletBinding = ViewTopTitleIconBinding.inflate(layoutInflater, topBinding.rightLayout, false)
            newWalletBinding.root.setImageResource(R.drawable.ic_new_walet)
            ThemeHelper.applyThemeNavbarIconColorFilter(newWalletBinding.root)
            newWalletBinding.root.setOnClickListener {
                // The names are taken from canAddWalletTypeList as it stands at click time, in
                // server order.
                DialogUtil.showSimpleListDialog(
                    this,
                    "钱包类型",
                    canAddWalletTypeList.map { it.typeName },
                    true,
                    AddBankSelectedListener(this)
                )
            }
            topBinding.rightLayout.addView(newWalletBinding.root)
        }

        val filterBinding = ViewTopTitleIconBinding.inflate(layoutInflater, topBinding.rightLayout, false)
        // the tag holds the currently selected filter position
        filterBinding.root.tag = 0
        filterBinding.root.setImageResource(R.drawable.ic_filter)
        ThemeHelper.applyThemeNavbarIconColorFilter(filterBinding.root)
        filterBinding.root.setOnClickListener {
            // Position 0 is always "全部", followed by each distinct type in first-seen order; for
            // example, cards of types A, B, A give ["全部", A, B].
            val list = mutableListOf("全部")
            list.addAll(walletList.map { it.defaultTypeName }.distinct())
            // The tag is passed as the preselected position, and it indexes into this freshly
            // rebuilt list.
            DialogUtil.showSimpleRadioListDialog(
                this,
                "钱包类型",
                it.tag as Int,
                list,
                FilterSelectedListener(filterBinding.root, this)
            )
        }
        topBinding.rightLayout.addView(filterBinding.root)
    }

    companion object {
        /**
         * Callers put this boolean in the launching intent; the result intent carries the chosen
         * id under the key below.
         */
        const val KEY_WALLET_CARD_SELECTABLE = "KEY_WALLET_CARD_SELECTABLE"
        const val KEY_WALLET_CARD_ID = "KEY_WALLET_CARD_ID"
    }
}
