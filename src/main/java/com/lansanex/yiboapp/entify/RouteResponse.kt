package com.lansanex.yiboapp.entify

/** A route (Gson): domain is its base URL, delay the last timing in ms. */
class RouteResponse(var delay: Long, val domain: String, val type: Int, val hostUrl: String, val ip: String?, val name: String, val remark: String?, val status: Int)
