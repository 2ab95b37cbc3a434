/*
 * Measures every route except the backup domain at the same time and waits for all of them. It
 * then sorts the shared routeSpeedList by delay, fastest first.
 */
package com.lansanex.yiboapp.ui

import com.lansanex.yiboapp.entify.RouteResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun StartupActivity.checkRouteDelay(allRouteList: List<RouteResponse>) = coroutineScope {
    allRouteList
        .filter { it.domain != "https://www.route-backup.example" }
        .map {
            async {
                measureRouteSpeed(it)
            }
        }.awaitAll()
    if (routeSpeedList.size > 1) {
        // Ascending delay puts failed routes, which measure as Long.MAX_VALUE, at the end.
        routeSpeedList.sortBy { it.second }
    }
}
