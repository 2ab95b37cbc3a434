package com.lansanex.yiboapp.ui

import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.network.requestApi

/**
 * Delay is elapsed wall-clock milliseconds around the request, e.g. started at 1000 and ended at
 * 1250 gives 250. A failed request gives Long.MAX_VALUE, so a route that refuses at once is not
 * taken for the fastest.
 */
suspend fun StartupActivity.measureRouteSpeed(route: RouteResponse) = run {
    val startTime = System.currentTimeMillis()
    requestApi("${route.domain}", false) { getServerTime() }
        .finally_ {
            val endTime = System.currentTimeMillis()
            val delay = if (exception == null) endTime - startTime else Long.MAX_VALUE
            routeSpeedList.add(Pair(route, delay))
        }
}
