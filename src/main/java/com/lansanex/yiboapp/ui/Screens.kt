/*
 * openScreen is the common launcher. It always puts the "url" and "title" extras, null when not
 * given, and WebScreenActivity reads those same keys back. The createIntent helpers start their
 * activity at once and return Unit, not an Intent. The remaining classes set no content.
 */
package com.lansanex.yiboapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

// The plain screens opened from the lobby.

internal fun Context.openScreen(cls: Class<*>, url: String? = null, title: String? = null) =
    startActivity(Intent(this, cls).putExtra("url", url).putExtra("title", title))

/** A screen showing the "url" extra in a WebView. */
open class WebScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url") ?: "") })
    }
}

/**
 * Subclassed only to get its own entry point; its behaviour is WebScreenActivity's.
 */
class WebViewActivity : WebScreenActivity() {
    companion object {
        fun createIntent(context: Context, code: String?, url: String?, title: String?, param: String?) =
            context.openScreen(WebViewActivity::class.java, url, title)
    }
}

/**
 * link becomes the loaded URL and title becomes the screen title.
 */
class ShowActiveDetailActivity : WebScreenActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, id: String, title: String, link: String) =
            context.openScreen(ShowActiveDetailActivity::class.java, link, title)
    }
}

/**
 * Opened with null url and title extras, and reads neither.
 */
class ActiveStationActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context) = context.openScreen(ActiveStationActivity::class.java)
    }
}

class AppDownloadActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context) = context.openScreen(AppDownloadActivity::class.java)
    }
}

class QuotaConvertActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context) = context.openScreen(QuotaConvertActivity::class.java)
    }
}

/**
 * Declared with no launcher helper and no content.
 */
class BigTurntableActivity : AppCompatActivity()
class DirectChargeActivity : AppCompatActivity()
class JijinActivity : AppCompatActivity()
class RedPacketActivity : AppCompatActivity()
class RedPacketNewActivity : AppCompatActivity()
class MidAutumnActivity : AppCompatActivity()
class CountMoneyActivity : AppCompatActivity()
class DragonBoatActivity : AppCompatActivity()
