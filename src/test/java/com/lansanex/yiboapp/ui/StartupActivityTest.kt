/*
 * Robolectric tests of how StartupActivity picks a route before it opens MainActivity. They cover
 * the fastest route winning, a saved route being reused, a null or backup-only list keeping the
 * package domain, a failed route list falling back through the routes and asking for the route
 * dialog, and the minimum-version dialog. Servers run on ports 18780 to 18782 with per-port
 * delays.
 */
package com.lansanex.yiboapp.ui

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import com.google.gson.Gson
import com.lansanex.yiboapp.*
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.stub.SiteServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * Route addresses served on ports 18781 and 18782.
 */
private const val R1 = "http://127.0.0.1:18781"
private const val R2 = "http://127.0.0.1:18782"

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {
    private var server: SiteServer? = null

    @Before fun setUp() = resetPrefs()
    /**
     * Stops the server the test started, so its ports are free for the next test.
     */
    @After fun tearDown() { server?.stop() }

    private fun start() = Robolectric.buildActivity(StartupActivity::class.java).setup().get()

    private fun StartupActivity.opensMain(showRouteDialog: Boolean) {
        // Waits for the finish, then checks that MainActivity was started and whether it asked for
        // the route dialog. The extra's default is the opposite of the expected value, so a
        // missing extra fails the check.
        waitUntil { isFinishing }
        val next = shadowOf(this).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(showRouteDialog, next.getBooleanExtra(MainActivity.EXTRA_SHOW_ROUTE_DIALOG, !showRouteDialog))
    }

    @Test fun picksFastestRouteFetchesConfigAndOpensMain() {
        // 线路三 (18783) has no server: it refuses at once but must not count as fastest.
        server = startServer(18780 to 0L, 18781 to 300L, 18782 to 100L)
        val a = start()
        a.opensMain(false)
        assertEquals(listOf(R2, R2, 2), listOf(Urls.BASE_URL, Urls.BASE_HOST_URL, Urls.APP_ROUTE_TYPE))
        assertEquals("http://127.0.0.1:18780/app.apk", a.sysConfig.app_download_link_android)
    }

    @Test fun savedRouteIsUsedButSavedBackupIsNot() {
        server = startServer(18780 to 0L, 18781 to 300L, 18782 to 0L)
        val pref = YiboPreference.instance(RuntimeEnvironment.getApplication())
        pref.chooseRoute = R1
        pref.CHOOSE_HOST_URL = "host1"
        pref.CHOOSE_ROUTE_TYPE = 7
        start().opensMain(false)
        assertEquals(listOf(R1, "host1", 7), listOf(Urls.BASE_URL, Urls.BASE_HOST_URL, Urls.APP_ROUTE_TYPE))
        // A saved backup domain is not used; timing picks 18782 again, at 0 ms against 300 ms.
        pref.chooseRoute = "https://www.route-backup.example"
        start().opensMain(false)
        assertEquals(R2, Urls.BASE_URL)
    }

    @Test fun routeListOfNullOrOnlyBackupKeepsPackageDomain() {
        val dir = copyOfData()
        server = startServer(18780 to 0L, dataDir = dir)
        val backup = """[{"delay": 0, "domain": "https://www.route-backup.example", "type": 9, "hostUrl": "", "name": "备用", "status": 1}]"""
        // Both a null route list and one holding only the backup route leave BASE_URL at the
        // package domain.
        for (routes in listOf("null", backup)) {
            File(dir, "routes.json").writeText(routes)
            start().opensMain(false)
            assertEquals(PACKAGE_DOMAIN, Urls.BASE_URL)
        }
    }

    @Test fun failedRouteListTriesNextFastestThenShowsRouteDialog() {
        // No server: the package domain fails before any route list arrived.
        start().opensMain(true)
        val a = Robolectric.buildActivity(StartupActivity::class.java).get()
        val routes = Gson().fromJson(File("stubs/data/routes.json").readText(), Array<RouteResponse>::class.java)
        a.allRouteList = routes.toMutableList()
        // Route 1 is fastest at 1 ms, then route 0, then route 2. handleRouteError marks each of
        // them unavailable in that order after the package domain, then opens MainActivity with
        // the route dialog.
        a.routeSpeedList += listOf(routes[1] to 1L, routes[0] to 2L, routes[2] to 3L)
        runBlocking { a.handleRouteError(Exception()) }
        assertEquals(listOf(PACKAGE_DOMAIN, R2, R1, routes[2].domain), a.unavailableRouteList)
        a.opensMain(true)
    }

    @Test fun minVersionDialogButtonsFinishAndConfigErrorGoesOn() {
        val dir = copyOfData()
        // Replacing "1.0.0" with "9.0" in the config copy makes the minimum-version dialog show.
        File(dir, "config.json").writeText(File(dir, "config.json").readText().replace("\"1.0.0\"", "\"9.0\""))
        server = startServer(18780 to 0L, 18781 to 0L, 18782 to 0L, dataDir = dir)
        for (button in listOf(BUTTON_POSITIVE, BUTTON_NEGATIVE)) {
            val a = start()
            waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("最小版本限制", shadowOf(dialog).title)
            assertEquals("当前版本过低，请下载新版本", shadowOf(dialog).message)
            dialog.getButton(button).performClick()
            waitUntil { a.isFinishing }
            // The positive button opens the config's download link; the negative button only
            // finishes.
            val link = if (button == BUTTON_POSITIVE) "http://127.0.0.1:18780/app.apk" else null
            assertEquals(link, shadowOf(a).nextStartedActivity?.dataString)
        }
        // Only the package domain answers: the config request on the chosen (dead) route fails.
        server!!.stop()
        server = startServer(18780 to 0L)
        start().opensMain(false)
    }
}
