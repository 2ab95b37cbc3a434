/*
 * With response code 10001, shows a dialog with response.msg that offers the Android download
 * link, and either button finishes the activity. Any other code continues with processSysConfig.
 */
package com.lansanex.yiboapp.ui

import android.content.Intent
import android.net.Uri
import com.lansanex.yiboapp.entify.base.ApiResponseWrapper
import com.lansanex.yiboapp.utils.DialogUtil

suspend fun StartupActivity.handleSysConfigResponse(response: ApiResponseWrapper<Unit>) {
    if (response.code == 10001) {
        DialogUtil.showSimpleDialog(this, response.msg).setTitle("最小版本限制")
            .setPositiveButton("前往下载") { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(sysConfig.app_download_link_android)))
                finish()
            }.setNegativeButton { _, _ ->
                finish()
            }
    } else {
        processSysConfig()
    }
}
