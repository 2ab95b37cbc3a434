/*
 * Handles a freshly fetched route list: it resets the unavailable routes, registers the list
 * through addInitRoute, and picks the base URL before fetchSysConfig. A saved route choice other
 * than the backup domain wins. Otherwise the fastest measured route is used. An empty response
 * skips measuring and selection.
 */
package com.lansanex.yiboapp.ui

import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.entify.base.ApiResponseWrapper

suspend fun StartupActivity.handleRouteList(response: ApiResponseWrapper<List<RouteResponse>>) {
    // Clearing lets routes that handleRouteError marked before become usable again with the new
    // list.
    unavailableRouteList.clear()

    if (response.content.isNullOrEmpty()) {
        addInitRoute(ArrayList())
        fetchSysConfig()
    } else {
        addInitRoute(response.content.toMutableList())
        // This fills routeSpeedList before it is read below. With no measured route, the current
        // route stays.
        checkRouteDelay(response.content)
        if (yiboPreference.chooseRoute.isNotEmpty()) {
            if (yiboPreference.chooseRoute != "https://www.route-backup.example") {
                //初始化BaseUrl,BaseHostUrl,BaseRouteType
                Urls.BASE_URL = yiboPreference.chooseRoute
                Urls.BASE_HOST_URL = yiboPreference.CHOOSE_HOST_URL
                Urls.APP_ROUTE_TYPE = yiboPreference.CHOOSE_ROUTE_TYPE
            } else {
                // A saved backup choice is not restored, because measuring skips the backup. The
                // fastest measured route takes its place.
                routeSpeedList.firstOrNull()?.let { setRouteUrl(it.first) }
            }
        } else {
            routeSpeedList.firstOrNull()?.let { setRouteUrl(it.first) }
        }
        fetchSysConfig()
    }
}
