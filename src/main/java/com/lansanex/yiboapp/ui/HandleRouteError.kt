/*
 * Recovers from a failed request by marking the current Urls.BASE_URL unavailable and moving to
 * another route. It tries the fastest measured route first, then the backup domain, and otherwise
 * calls gotoMain(true).
 */
package com.lansanex.yiboapp.ui

import com.lansanex.yiboapp.data.Urls

suspend fun StartupActivity.handleRouteError(e: Exception) {
    // allRouteList is lateinit and may not have been set yet
    val routes = try {
        allRouteList
    } catch (ex: UninitializedPropertyAccessException) {
        null
    }
    if (routes.isNullOrEmpty()) {
        gotoMain(true)
    } else {
        unavailableRouteList.add(Urls.BASE_URL)
        // Routes are measured only if no earlier pass has filled routeSpeedList, so a list that is
        // already sorted keeps its order.
        if (routeSpeedList.isEmpty()) checkRouteDelay(allRouteList)
        routeSpeedList.filter {
            !unavailableRouteList.contains(it.first.domain) && it.first.domain != "https://www.route-backup.example"
        }.apply {
            if (isEmpty()) {
                // no measured route left, fall back to the backup domain
                allRouteList.find { it.domain == "https://www.route-backup.example" }?.let {
                    // If the backup is already marked unavailable from an earlier error, no route
                    // is left to try.
                    if (unavailableRouteList.contains(it.domain)) {
                        gotoMain(true)
                    } else {
                        setRouteUrl(it)
                        fetchAllRoute()
                    }
                } ?: gotoMain(true)
            } else {
                // The list is sorted by ascending delay, so first() is the fastest route not yet
                // marked unavailable.
                setRouteUrl(first().first)
                fetchAllRoute()
            }
        }
    }
}
