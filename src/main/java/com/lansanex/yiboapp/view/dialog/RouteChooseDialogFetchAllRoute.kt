package com.lansanex.yiboapp.view.dialog

import com.google.gson.Gson
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.entify.base.ApiResponseWrapper

internal suspend fun RouteChooseDialog.handleAllRouteResponse(wrappers: ApiResponseWrapper<List<RouteResponse>>) {
    val tmp = wrappers.content.orEmpty().toMutableList()
    // Empty or null content leaves the cached route list, the shown routes and the delay timer
    // untouched.
    if (tmp.isNotEmpty()) {
        //newcache  将官方主域名添加到此缓存中
        val domain: String = YiboPreference.instance(context).PACKAGE_DOMAIN
        val domain_url: String = YiboPreference.instance(context).PACKAGE_HOST_URL
        // The package's own domain is appended only when the server returned routes, so it is
        // cached and listed alongside them.
        tmp.add(RouteResponse(Long.MAX_VALUE, domain, 0, domain_url, null, "初始线路", null, 0))
        val hostInGsonString: String = Gson().toJson(tmp)
        YiboPreference.instance(context).allRouteList = hostInGsonString
        routeList.clear()
        // Ascending order puts the smallest delay first.
        routeList.addAll(tmp.sortedBy { it.delay })
        refreshDelayTimer?.start()
    }
}
