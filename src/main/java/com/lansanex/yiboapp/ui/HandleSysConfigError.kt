/*
 * A failed config fetch still continues startup through processSysConfig.
 */
package com.lansanex.yiboapp.ui

suspend fun StartupActivity.handleSysConfigError(e: Exception) {
    processSysConfig()
}
