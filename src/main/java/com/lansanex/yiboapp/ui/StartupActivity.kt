/*
 * Startup sequence. It points Urls at the package's own domain, then fetches the route list in a
 * main-thread coroutine. Success goes to handleRouteList and failure to handleRouteError.
 * fetchSysConfig stores the site config and reads it back into sysConfig. gotoMain opens
 * MainActivity and finishes this screen.
 */
package com.lansanex.yiboapp.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.anuo.immodule.utils.SysConfig
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.data.UsualMethod
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.entify.base.ApiResponseWrapper
import com.lansanex.yiboapp.network.requestApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Launcher: picks the route, fetches the site config, then opens MainActivity. */
class StartupActivity : AppCompatActivity() {
    /**
     * Set only through addInitRoute, which appends the package's own route to the given list.
     */
    lateinit var allRouteList: MutableList<RouteResponse>
    val routeSpeedList = mutableListOf<Pair<RouteResponse, Long>>()
    val unavailableRouteList = mutableListOf<String>()
    val yiboPreference by lazy { YiboPreference.instance(this) }
    lateinit var sysConfig: SysConfig
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests go to the package domain until setRouteUrl hands a route to Urls.use.
        Urls.BASE_URL = yiboPreference.PACKAGE_DOMAIN
        Urls.BASE_HOST_URL = yiboPreference.PACKAGE_HOST_URL
        scope.launch { fetchAllRoute() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    suspend fun fetchAllRoute() {
        requestApi(Urls.BASE_URL, false) { getRouteList() }
            .success { handleRouteList(it) }
            .error { handleRouteError(it) }
    }

    fun addInitRoute(list: MutableList<RouteResponse>) {
        // Delay 0 and type 0. The list object itself becomes allRouteList, so later changes
        // through either reference show in both.
        list.add(RouteResponse(0, yiboPreference.PACKAGE_DOMAIN, 0, yiboPreference.PACKAGE_HOST_URL, null, "初始线路", null, 0))
        allRouteList = list
    }

    fun setRouteUrl(route: RouteResponse) = Urls.use(route)

    suspend fun fetchSysConfig() {
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        requestApi(Urls.BASE_URL, false) { getSysConfig(version) }
            .success {
                // Only a JSON object replaces the stored config; otherwise the earlier one stays
                // and is still read back.
                if (it.content.isJsonObject) yiboPreference.sysConfig = it.content.toString()
                sysConfig = UsualMethod.getConfigFromJson(this)
                // Passes code and msg on, with content replaced by Unit.
                handleSysConfigResponse(ApiResponseWrapper(it.code, it.msg, Unit))
            }
            .error { handleSysConfigError(it) }
    }

    fun processSysConfig() = gotoMain(false)

    fun gotoMain(showRouteDialog: Boolean) {
        startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_SHOW_ROUTE_DIALOG, showRouteDialog))
        // finish() removes this screen, so Back from the lobby does not return here.
        finish()
    }
}
