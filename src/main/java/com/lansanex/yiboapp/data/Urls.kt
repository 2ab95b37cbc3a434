package com.lansanex.yiboapp.data

/** The route in use; StartupActivity and the route dialog set it. */
object Urls {
    @JvmField
    var BASE_URL = ""
    @JvmField
    var BASE_HOST_URL = ""
    @JvmField
    var APP_ROUTE_TYPE = 0
}
