package com.lansanex.yiboapp.ui

import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.network.requestApi

/**
 * Delay is elapsed wall-clock milliseconds around the request, e.g. started at 1000 and ended at
 * 1250 gives 250.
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
