/*
 * Performs blocking GETs against the site and returns the parsed envelope. ApiParams builds the
 * query and httpGet does the request. HttpUtil.get runs the request off the main thread, maps the
 * JSON into an HttpResult and calls back on the main thread, showing a progress dialog meanwhile
 * if asked.
 */
package com.lansanex.yiboapp.network

import android.app.ProgressDialog
import android.content.Context
import com.google.gson.JsonParser
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.data.YiboPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Query parameters of a request. */
class ApiParams {
    private val map = LinkedHashMap<String, Any?>()
    fun put(key: String, value: Any?) { map[key] = value }
    /**
     * For example, a="x y" and b=null give "?a=x+y&b=null"; an empty map still gives "?".
     */
    fun query() = map.entries.joinToString("&", "?") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
}

/** One answer of the site: its envelope, content as JSON text. */
class HttpResult(val isSuccess: Boolean, val code: Int, val msg: String?, val accessToken: String, val content: String?) {
    fun getMsg(default: String) = if (msg.isNullOrEmpty()) default else msg
}

/** GET of a URL (the token as header "Access-Token" when given); throws on a failure. */
internal fun httpGet(url: String, token: String = ""): String {
    val c = URL(url).openConnection() as HttpURLConnection
    // Both timeouts are 10 s. An HTTP error status makes inputStream throw, and disconnect runs
    // either way.
    c.connectTimeout = 10000
    c.readTimeout = 10000
    if (token.isNotEmpty()) c.setRequestProperty("Access-Token", token)
    try {
        return c.inputStream.bufferedReader().use { it.readText() }
    } finally {
        c.disconnect()
    }
}

object HttpUtil {
    /** GET on Urls.BASE_URL + path; callback on the main thread. */
    @JvmStatic
    fun get(context: Context, path: String, params: ApiParams?, showLoading: Boolean, callback: (HttpResult) -> Unit) {
        val token = YiboPreference.instance(context).token
        // Shown on the caller's thread before the launch, so get has to be called from the UI
        // thread.
        val loading = if (showLoading) ProgressDialog.show(context, null, "加载中…") else null
        MainScope().launch {
            val result = try {
                val o = withContext(Dispatchers.IO) {
                    JsonParser.parseString(httpGet(Urls.BASE_URL + path + (params?.query() ?: ""), token)).asJsonObject
                }
                // If success or code is absent, this throws and lands in the catch. content stays
                // raw JSON text, so a string content keeps its quotes.
                HttpResult(o["success"].asBoolean, o["code"].asInt, o["msg"]?.asString, o["accessToken"]?.asString ?: "", o["content"]?.toString())
            } catch (e: Exception) {
                // Code -1 covers every failure, whether from the network or from parsing.
                HttpResult(false, -1, null, "", null)
            }
            loading?.dismiss()
            callback(result)
        }
    }
}
