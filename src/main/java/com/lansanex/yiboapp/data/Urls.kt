/*
 * Keeps the chosen route's domain, host URL and type in process-wide fields that Java reads
 * directly; use() replaces all three together.
 */
package com.lansanex.yiboapp.data

import com.lansanex.yiboapp.entify.RouteResponse

/** The route in use; StartupActivity and the route dialog set it. */
object Urls {
    @JvmField
    var BASE_URL = ""
    @JvmField
    var BASE_HOST_URL = ""
    @JvmField
    var APP_ROUTE_TYPE = 0

    fun use(route: RouteResponse) {
        BASE_URL = route.domain
        BASE_HOST_URL = route.hostUrl
        APP_ROUTE_TYPE = route.type
    }
}
