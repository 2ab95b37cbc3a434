package com.lansanex.yiboapp.entify.base

/** The site's answer envelope (Gson). */
class ApiResponseWrapper<T>(val code: Int, val msg: String, val content: T)
