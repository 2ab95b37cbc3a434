/*
 * Launches MainActivity with the intent that StartupActivity started, then prints the banner
 * count, notice and visible shortcuts once they have loaded.
 */
package com.lansanex.yiboapp

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import cn.bingoogolapple.bgabanner.BGABanner
import com.lansanex.yiboapp.ui.MainActivity
import com.lansanex.yiboapp.ui.StartupActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: Robolectric is the Android host. It starts the stand-in server, runs
 * StartupActivity until it opens MainActivity, then prints what the lobby shows.
 */
@RunWith(RobolectricTestRunner::class)
class LobbyStart {
    @Test
    fun start() {
        // Serves ports 18780 to 18782, each with no added delay.
        val server = startServer(18780 to 0L, 18781 to 0L, 18782 to 0L)
        // Puts the static Urls back to the package domain, because an earlier run in the same
        // process may have changed them.
        resetPrefs()
        val startup = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next the first time
        // it appears.
        waitUntil(20000) { shadowOf(startup).nextStartedActivity?.also { next = it } != null }
        println("StartupActivity chose ${com.lansanex.yiboapp.data.Urls.BASE_URL} and opened ${next!!.component!!.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val shortcuts = main.findViewById<ViewGroup>(R.id.shortcut_layout)
        // The shortcuts get the 20 s timeout; the banner after them uses the default 10 s.
        waitUntil(20000) { shortcuts.childCount > 0 }
        val banner = main.findViewById<BGABanner>(R.id.banner_content)
        waitUntil { banner.itemCount > 0 }
        println("Banner images: " + banner.itemCount)
        println("Notice: " + main.findViewById<TextView>(R.id.notice_tip).text)
        println("Shortcuts: " + shortcuts.children.filter { it.visibility == android.view.View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.shortcut_text).text }.joinToString(", "))
        server.stop()
    }
}
