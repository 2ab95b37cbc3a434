/*
 * Wraps one SharedPreferences file in typed Kotlin properties, each backed by the Pref delegate.
 * instance() builds a new wrapper on every call, but all wrappers read and write the same file.
 */
package com.lansanex.yiboapp.data

import android.content.Context
import com.lansanex.yiboapp.R
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The app's saved settings (SharedPreferences "yibo"). */
class YiboPreference private constructor(context: Context) {
    private val sp = context.getSharedPreferences("yibo", Context.MODE_PRIVATE)
    val PACKAGE_DOMAIN: String = context.getString(R.string.package_domain)
    val PACKAGE_HOST_URL: String = context.getString(R.string.package_host_url)
    /**
     * Keys are the property names, so renaming one of these properties orphans its saved value.
     */
    var allRouteList by Pref("")
    var token by Pref("")
    var isLogin by Pref(false)
    var chooseRoute by Pref("")
    var CHOOSE_HOST_URL by Pref("")
    var CHOOSE_ROUTE_TYPE by Pref(0)
    var sysConfig by Pref("")
    var accountMode by Pref(0)

    private class Pref<T>(private val default: T) : ReadWriteProperty<YiboPreference, T> {
        // The getter reads the raw map; a missing key yields the default, so isLogin is false
        // before any login.
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: YiboPreference, property: KProperty<*>) = thisRef.sp.all[property.name] as T? ?: default

        override fun setValue(thisRef: YiboPreference, property: KProperty<*>, value: T) {
            // The first apply is Kotlin's scope function on the editor, and the trailing apply()
            // commits it: memory changes at once, the file in the background. Int and Boolean get
            // typed entries, and any other value is stored as a string.
            thisRef.sp.edit().apply {
                when (value) {
                    is Int -> putInt(property.name, value)
                    is Boolean -> putBoolean(property.name, value)
                    else -> putString(property.name, value as String)
                }
            }.apply()
        }
    }

    companion object {
        @JvmStatic
        fun instance(context: Context) = YiboPreference(context)
    }
}
