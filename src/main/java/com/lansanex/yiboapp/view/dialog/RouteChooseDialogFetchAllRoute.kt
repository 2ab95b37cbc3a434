package com.lansanex.yiboapp.view.dialog

import com.google.gson.Gson
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.entify.base.ApiResponseWrapper

internal suspend fun RouteChooseDialog.handleAllRouteResponse(response: ApiResponseWrapper<List<RouteResponse>>) {
    val routes = response.content.orEmpty().toMutableList()
    // Empty or null content leaves the cached route list, the shown routes and the delay timer
    // untouched.
    if (routes.isNotEmpty()) {
        //newcache  将官方主域名添加到此缓存中
        val domain: String = YiboPreference.instance(context).PACKAGE_DOMAIN
        val hostUrl: String = YiboPreference.instance(context).PACKAGE_HOST_URL
        // The package's own domain is appended only when the server returned routes, so it is
        // cached and listed alongside them.
        routes.add(RouteResponse(Long.MAX_VALUE, domain, 0, hostUrl, null, "初始线路", null, 0))
        YiboPreference.instance(context).allRouteList = Gson().toJson(routes)
        routeList.clear()
        // Ascending order puts the smallest delay first.
        routeList.addAll(routes.sortedBy { it.delay })
        refreshDelayTimer?.start()
    }
}
