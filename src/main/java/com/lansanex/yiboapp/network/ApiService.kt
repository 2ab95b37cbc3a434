/*
 * Fetches site endpoints on the IO dispatcher and parses each answer into ApiResponseWrapper with
 * Gson. requestApi catches a failed call and returns it as an ApiResult. The chained success,
 * error and finally_ blocks then act on whichever half is set.
 */
package com.lansanex.yiboapp.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.entify.base.ApiResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

/** The site's calls on one base URL; each parses the envelope. */
class ApiService(private val baseUrl: String) {
    /**
     * T is erased at runtime, so the full List<RouteResponse> type is built by hand for Gson.
     */
    suspend fun getRouteList(): ApiResponseWrapper<List<RouteResponse>> =
        get("/native/getRouteList.do", TypeToken.getParameterized(List::class.java, RouteResponse::class.java).type)

    /**
     * javaObjectType gives java.lang.Long, because a generic type argument cannot be primitive.
     */
    suspend fun getServerTime(): ApiResponseWrapper<Long> = get("/native/getServerTime.do", Long::class.javaObjectType)

    /**
     * A null version is still sent, as version=null, because ApiParams encodes value.toString().
     */
    suspend fun getSysConfig(version: String?): ApiResponseWrapper<JsonElement> =
        get("/native/getConfig.do" + ApiParams().apply { put("version", version) }.query(), JsonElement::class.java)

    private suspend fun <T> get(path: String, type: Type): ApiResponseWrapper<T> = withContext(Dispatchers.IO) {
        Gson().fromJson<ApiResponseWrapper<T>>(httpGet(baseUrl + path), TypeToken.getParameterized(ApiResponseWrapper::class.java, type).type)
    }
}

/** Outcome of [requestApi]: the answer or the exception. */
class ApiResult<T>(val response: ApiResponseWrapper<T>?, val exception: Exception?) {
    /**
     * requestApi sets exactly one of response and exception. Each method returns this, so the
     * calls chain and only the matching block runs.
     */
    suspend fun success(block: suspend (ApiResponseWrapper<T>) -> Unit) = apply { response?.let { block(it) } }
    suspend fun error(block: suspend (Exception) -> Unit) = apply { exception?.let { block(it) } }
    suspend fun finally_(block: suspend ApiResult<T>.() -> Unit) = apply { block() }
}

suspend fun <T> requestApi(baseUrl: String, showLoading: Boolean, call: suspend ApiService.() -> ApiResponseWrapper<T>): ApiResult<T> =
    try {
        ApiResult(ApiService(baseUrl).call(), null)
    } catch (e: Exception) {
        ApiResult(null, e)
    }
