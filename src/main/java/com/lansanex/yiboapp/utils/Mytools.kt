/*
 * Reads the stored account mode on every call, so each check follows changes made through
 * YiboPreference at once.
 */
package com.lansanex.yiboapp.utils

import android.content.Context
import com.lansanex.yiboapp.data.YiboPreference

/** Account kind checks (accountMode: 2 agent, 3 trial, 4 trial added by the site). */
object Mytools {
    private fun mode(context: Context) = YiboPreference.instance(context).accountMode

    /**
     * Reads the preference up to twice and is true for modes 3 and 4.
     */
    @JvmStatic
    fun shiwan(context: Context) = mode(context) == 3 || mode(context) == 4

    @JvmStatic
    fun shiwanFromManualAdd(context: Context) = mode(context) == 4

    @JvmStatic
    fun isAccountAgent(context: Context) = mode(context) == 2
}
