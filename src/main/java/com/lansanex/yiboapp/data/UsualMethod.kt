/*
 * Collects helpers shared across screens: reading the saved site config, registering a guest and
 * opening the chat room link.
 */
package com.lansanex.yiboapp.data

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.example.anuo.immodule.utils.SysConfig
import com.google.gson.Gson
import com.lansanex.yiboapp.R
import com.lansanex.yiboapp.network.HttpUtil
import com.lansanex.yiboapp.ui.MainActivity
import com.lansanex.yiboapp.ui.WebViewActivity
import com.simon.view.webview.WebUtil
import org.json.JSONObject

object UsualMethod {
    /** The saved site config, or the defaults when none is saved. */
    @JvmStatic
    fun getConfigFromJson(context: Context): SysConfig =
        Gson().fromJson(YiboPreference.instance(context).sysConfig, SysConfig::class.java) ?: SysConfig()

    /** Registers a new guest account and logs it in. */
    @JvmStatic
    fun registerGuest(context: Context) {
        HttpUtil.get(context, "/native/registerGuest.do", null, true) { result ->
            if (result.isSuccess) {
                val pref = YiboPreference.instance(context)
                // The token is saved before isLogin is set to true.
                pref.token = result.accessToken
                pref.isLogin = true
                // accountMode takes accountType from the response content, and is 0 when that key
                // is absent; only a MainActivity context is told of the login.
                pref.accountMode = JSONObject(result.content).optInt("accountType")
                (context as? MainActivity)?.onLoginChanged()
            } else {
                ToastUtils.showShort(result.getMsg(context.getString(R.string.request_fail)))
            }
        }
    }

    /** Opens the chat room link in the browser or in the in-app web view. */
    @JvmStatic
    fun getChatRoomLink(context: Context, inBrowser: Boolean) {
        HttpUtil.get(context, "/native/getChatRoomLink.do", null, true) { result ->
            if (result.isSuccess) {
                // optString yields "" when the content has no link key; inBrowser chooses
                // WebUtil.viewLink over WebViewActivity.createIntent.
                val link = JSONObject(result.content).optString("link")
                if (inBrowser) WebUtil.viewLink(context, link)
                else WebViewActivity.createIntent(context, null, link, "聊天室", null)
            } else {
                ToastUtils.showShort(result.getMsg(context.getString(R.string.request_fail)))
            }
        }
    }
}
