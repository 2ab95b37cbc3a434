/*
 * Marks a route whose delay request failed with Long.MAX_VALUE, so an ascending sort by delay puts
 * it last.
 */
package com.lansanex.yiboapp.view.dialog

import com.lansanex.yiboapp.entify.RouteResponse

internal suspend fun handleSyncGetDelayError(routeBean: RouteResponse, e: Exception) {
    //线路访问超时
    routeBean.delay = Long.MAX_VALUE
}
