package com.lansanex.yiboapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.stub.SiteServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/**
 * Port 18780 is where startServer callers and PackageServer put the package domain's server.
 */
const val PACKAGE_DOMAIN = "http://127.0.0.1:18780"

/** Runs the main looper until cond holds: answers of the stand-in server arrive from other threads. */
fun waitUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        // Throws IllegalStateException after the deadline. The condition is checked after each
        // idle, so one that already holds returns without sleeping.
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/**
 * Each pair is a port and the delay passed to listen for it.
 */
fun startServer(vararg portDelay: Pair<Int, Long>, dataDir: File = File("stubs/data")): SiteServer =
    SiteServer(dataDir).apply { portDelay.forEach { (port, delay) -> listen(port, delay) } }

/** A copy of stubs/data that a test may change. */
fun copyOfData(): File = Files.createTempDirectory("data").toFile().also { File("stubs/data").copyRecursively(it, true) }

/** A stand-in server on the package domain's port, serving the test's own copy of stubs/data. */
class PackageServer : ExternalResource() {
    /**
     * Copied when the rule is created, so a test can edit files in data before it starts an
     * activity.
     */
    val data = copyOfData()
    private lateinit var server: SiteServer

    override fun before() {
        resetPrefs()
        server = startServer(18780 to 0L, dataDir = data)
    }

    override fun after() = server.stop()
}

/** Urls is static and outlives a test; the preferences are new in every test. */
fun resetPrefs() {
    Urls.BASE_URL = PACKAGE_DOMAIN
    Urls.BASE_HOST_URL = PACKAGE_DOMAIN
    Urls.APP_ROUTE_TYPE = 0
}

fun toastText(): String? {
    // For a toast with a custom view, returns the first TextView found depth-first. Otherwise
    // returns the plain toast text, or null when no toast was shown.
    val view = ShadowToast.getLatestToast()?.view ?: return ShadowToast.getTextOfLatestToast()?.toString()
    return textIn(view)
}

private fun textIn(view: View): String? = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
    else -> null
}
