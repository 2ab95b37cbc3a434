/*
 * Initialises the Utils helper library with the application when the process starts.
 */
package com.lansanex.yiboapp

import android.app.Application
import com.blankj.utilcode.util.Utils

class YiboApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
