/*
 * A Robolectric test of RouteChooseDialog against three local servers. It checks that each route
 * shows its delay or a timeout and that all routes are saved to preferences. It also checks that a
 * tapped route is stored in preferences and Urls and that the tap closes the dialog.
 */
package com.lansanex.yiboapp.view.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.resetPrefs
import com.lansanex.yiboapp.startServer
import com.lansanex.yiboapp.waitUntil
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteChooseDialogTest {
    @Test fun listsRoutesWithDelaysAndSavesTappedRoute() {
        resetPrefs()
        // Ports 18780 and 18782 answer at once and 18781 answers after 300 ms, so a measured delay
        // of at least 300 marks the route on 18781.
        val server = startServer(18780 to 0L, 18781 to 300L, 18782 to 0L)
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val dialog = RouteChooseDialog(activity).apply { show() }
            val list = dialog.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
            // Rows are keyed by name, which is the text before the two spaces that separate it
            // from the delay.
            val rows = { list.children.map { it as TextView }.associateBy { it.text.split("  ")[0] } }
            // Before timing the initial route shows MAX_VALUE and the dead 线路三 the server's 0.
            waitUntil {
                val r = rows()
                r.size == 4 && r["线路三"]!!.text.endsWith("超时") && !r["初始线路"]!!.text.endsWith("超时") &&
                    r["线路一"]!!.text.toString().removePrefix("线路一  ").removeSuffix("ms").toLong() >= 300
            }
            val pref = YiboPreference.instance(activity)
            // This counts the "domain" keys: four of them split the string into five pieces, one
            // key for each of the four listed routes.
            assertEquals(4, pref.allRouteList.split("\"domain\"").size - 1)
            assertTrue(pref.allRouteList.contains("初始线路"))
            rows()["线路二"]!!.performClick()
            // 线路二 is the server on 18782; its address is saved both as the route and as the host,
            // with route type 2.
            assertEquals(listOf(R2, R2, 2), listOf(pref.chooseRoute, pref.CHOOSE_HOST_URL, pref.CHOOSE_ROUTE_TYPE))
            assertEquals(listOf(R2, R2, 2), listOf(Urls.BASE_URL, Urls.BASE_HOST_URL, Urls.APP_ROUTE_TYPE))
            assertFalse(dialog.isShowing)
        } finally {
            // Stopping in finally frees the ports even when an assertion fails, so later tests can
            // bind them again.
            server.stop()
        }
    }

    private companion object { const val R2 = "http://127.0.0.1:18782" }
}
