/*
 * Robolectric tests of the lobby (MainActivity) against PackageServer, which serves a per-test
 * copy of stubs/data on the package domain. Helpers find shortcut rows by their label, tap views
 * with the looper idled before and after, and read the intent an activity started. The tests cover
 * how the lunbo, notice and menu answers fill the lobby, how banner jumps and shortcuts depend on
 * login, account mode and sysConfig, and BannerView's register and cancel modes.
 */
package com.lansanex.yiboapp.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import cn.bingoogolapple.bgabanner.BGABanner
import com.lansanex.yiboapp.*
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.entify.LunboResult
import com.lansanex.yiboapp.entify.RegisterImagesBean.ContentBean.AfsListBean
import com.lansanex.yiboapp.ui.vipcenter.bonusdeficit.BonusDeficitActivityKt
import com.lansanex.yiboapp.ui.vipcenter.minerecommend.TabMineRecommendActivity
import com.lansanex.yiboapp.ui.vipcenter.preferent.PreferentialActivity
import com.lansanex.yiboapp.ui.vipcenter.withdraw.WithdrawActivity
import com.lansanex.yiboapp.view.BannerView
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LobbyTest {
    @get:Rule val site = PackageServer()
    private val data get() = site.data

    /**
     * Idles the main looper with the clock moved on 1 s, which also runs posts delayed by up to
     * that second.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    private fun items(a: Activity, id: Int) = a.findViewById<ViewGroup>(id)
    private fun names(a: Activity) = items(a, R.id.shortcut_layout).children.filter { it.visibility == View.VISIBLE }
        .map { it.findViewById<TextView>(R.id.shortcut_text).text }.toList()
    /**
     * Toasts are reset before the click, so toastText sees only what this click showed.
     */
    private fun click(v: View) { idle(); ShadowToast.reset(); v.performClick(); idle() }
    private fun tap(a: Activity, name: String) =
        click(items(a, R.id.shortcut_layout).children.first { it.findViewById<TextView>(R.id.shortcut_text).text == name })
    private fun banner(v: View) = v.findViewById<BGABanner>(R.id.banner_content)
    private fun clickPage(v: View, i: Int) = banner(v).run {
        // The banner slides to the page; Robolectric does not draw, so the slide is stepped by hand.
        currentItem = i
        idle()
        // computeScroll advances the ViewPager's scroller. The next line then picks the child
        // whose left edge equals scrollX, which is the page now shown.
        repeat(2) { viewPager.computeScroll() }
        click(viewPager.children.first { it.left == viewPager.scrollX })
    }
    /**
     * nextStartedActivity removes what it returns, so each check sees only what was started since
     * the last read.
     */
    private fun opened(a: Activity) = shadowOf(a).nextStartedActivity
    private fun openedClass(a: Activity) = opened(a)?.component?.className
    /**
     * Waits until the shortcuts, the banner pages and the notice have all arrived from the server.
     */
    private fun lobby() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a ->
        waitUntil { items(a, R.id.shortcut_layout).childCount > 0 && banner(a.window.decorView).itemCount > 0 &&
            a.findViewById<TextView>(R.id.notice_tip).text.isNotEmpty() }
        idle()
    }

    @Test fun lobbyFillsFromServer() {
        val a = lobby()
        // The stub lunbo data gives two pages, so the empty-banner text stays hidden.
        assertEquals(2, banner(a.window.decorView).itemCount)
        assertEquals(View.GONE, a.findViewById<View>(R.id.empty_lunbo_txt).visibility)
        assertEquals("欢迎光临，祝您好运", a.findViewById<TextView>(R.id.notice_tip).text.toString())
        assertEquals(listOf("免费试玩", "投注记录", "聊天室", "在线客服", "自定义", "新功能"), names(a))
        val row = items(a, R.id.shortcut_layout)
        // The first shortcut has the default width, and the last one hides its divider.
        assertEquals(a.resources.getDimensionPixelSize(R.dimen.lobby_shortcut_default_width), row.getChildAt(0).width)
        assertEquals(View.GONE, row.children.last().findViewById<View>(R.id.shortcut_divider).visibility)
        val arrow = a.findViewById<View>(R.id.shortcut_more_arrow)
        assertEquals(View.VISIBLE, arrow.visibility)
        (row.parent as HorizontalScrollView).scrollTo(10000, 0)
        idle()
        // Scrolling the row to its far end hides the more-arrow.
        assertEquals(View.GONE, arrow.visibility)
    }

    @Test fun emptyAndFailedAnswers() {
        // Empty lunbo and notices lists plus a missing menu file: the lobby shows the empty-banner
        // text, hides the notice bar and toasts request_fail.
        File(data, "lunbo.json").writeText("[]")
        File(data, "notices.json").writeText("[]")
        File(data, "menu.json").delete()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { a.findViewById<View>(R.id.empty_lunbo_txt).visibility == View.VISIBLE &&
            a.findViewById<View>(R.id.notice_layout).visibility == View.GONE && toastText() != null }
        assertEquals(a.getString(R.string.request_fail), toastText())
    }

    @Test fun bannerClicks() {
        val a = lobby()
        clickPage(a.window.decorView, 0)
        // Page 0 opens its link with ACTION_VIEW; page 1 opens PreferentialActivity.
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1:18780/promo", opened(a).let { it.action to it.dataString })
        clickPage(a.window.decorView, 1)
        assertEquals(PreferentialActivity::class.java.name, openedClass(a))
    }

    @Test fun bannerJumpTypesFollowAccountAndConfig() {
        val a = lobby()
        val pref = YiboPreference.instance(a)
        val banner = a.findViewById<BannerView>(R.id.banner_view)
        // Fresh banner pages for each tap, as the banner drops a second tap on a page within a second.
        fun jump(type: String) = banner.setBannerData(listOf(LunboResult("i", "", type, 2)), 3000)
            .let { clickPage(banner, 0); openedClass(a) }
        // jump shows a single banner page of the given type and returns the class that was opened,
        // or null. In mode 3, edzh and txOne open nothing. In mode 4, txOne opens WithdrawActivity
        // and edzh still opens nothing.
        pref.accountMode = 3
        assertEquals(listOf(null, null), listOf(jump("edzh"), jump("txOne")))
        pref.accountMode = 4
        assertEquals(listOf(null, WithdrawActivity::class.java.name), listOf(jump("edzh"), jump("txOne")))
        assertEquals(RedPacketActivity::class.java.name, jump("hongbao"))
        // A sysConfig with rob_redpacket_version v2 switches hongbao to RedPacketNewActivity.
        pref.sysConfig = """{"rob_redpacket_version":"v2"}"""
        assertEquals(RedPacketNewActivity::class.java.name, jump("hongbao"))
        assertEquals(BonusDeficitActivityKt::class.java.name, jump("weekDeficit"))
    }

    @Test fun shortcutsNeedLoginAndAccountKind() {
        val a = lobby()
        val pref = YiboPreference.instance(a)
        // Logged out, 直充 only toasts 请先登录.
        tap(a, "直充")
        assertEquals("请先登录" to null, toastText() to opened(a))
        // 免费试玩 logs in as a mode-3 trial account, and the row grows to nine shortcuts.
        tap(a, "免费试玩")
        waitUntil { names(a).size == 9 }
        assertEquals(true to 3, pref.isLogin to pref.accountMode)
        // Withdrawal and 我的推荐 refuse a mode-3 trial with tips_shiwan. Mode 4 may withdraw but is
        // still refused 我的推荐; mode 2 opens it.
        tap(a, "提款")
        assertEquals(a.getString(R.string.tips_shiwan), toastText())
        pref.accountMode = 4
        tap(a, "提款")
        assertEquals(WithdrawActivity::class.java.name, openedClass(a))
        tap(a, "我的推荐")
        assertEquals(a.getString(R.string.tips_shiwan), toastText())
        pref.accountMode = 2
        tap(a, "我的推荐")
        assertEquals(TabMineRecommendActivity::class.java.name, openedClass(a))
        tap(a, "直充")
        assertEquals(DirectChargeActivity::class.java.name, openedClass(a))
    }

    @Test fun otherShortcutFlags() {
        val a = lobby()
        // 新功能 is not yet open, 自定义 has no usable link, 在线客服 opens the service URL and 投注记录 opens
        // the side drawer.
        tap(a, "新功能")
        assertEquals("此功能尚未开放", toastText())
        tap(a, "自定义")
        assertEquals("无法开启链接", toastText())
        tap(a, "在线客服")
        assertEquals("http://127.0.0.1:18780/service", opened(a).dataString)
        tap(a, "投注记录")
        val nav = a.findViewById<View>(R.id.view_nav)!!
        // Robolectric does not draw, so the drawer's slide is stepped by hand.
        (nav.parent as DrawerLayout).run { computeScroll(); idle(); assertTrue(isDrawerOpen(nav)) }
        tap(a, "聊天室")
        // The chat intent arrives later. Peeking leaves it in place for opened() to take.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened(a)).setup().get()
        // The chat URL is read from the WebView that WebViewActivity puts first in its content
        // view.
        assertEquals("http://127.0.0.1:18780/chat", shadowOf(items(web, android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test fun registerBanner() {
        // A plain Activity hosts the BannerView on its own, with no lobby around it.
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(a)
        val pop = View(a)
        // Three register pages: a type 0 page with a link, a type 3 page without one and a type 1
        // page without one.
        val list = mutableListOf(AfsListBean("i1", "http://127.0.0.1:18780/detail", 0), AfsListBean("i2", null, 3), AfsListBean("i3", null, 1))
        a.setContentView(banner)
        banner.setRegisterBannerData(list, pop)
        // A page with a link opens ShowActiveDetailActivity with that link as the url extra.
        clickPage(banner, 0)
        opened(a).let { assertEquals(ShowActiveDetailActivity::class.java.name to "http://127.0.0.1:18780/detail", it.component!!.className to it.getStringExtra("url")) }
        // A type 1 page without a link only toasts.
        clickPage(banner, 2)
        assertEquals("当前图片没有链接", toastText())
        // Tapping the type 3 page drops it from the pages and shows pop.
        clickPage(banner, 1)
        assertEquals(2 to View.VISIBLE, banner(banner).itemCount to pop.visibility)
        banner.setRegisterBannerData(mutableListOf(AfsListBean("i", null, 3)), pop)
        // With only a type 3 page, tapping it leaves no pages and hides pop.
        clickPage(banner, 0)
        assertEquals(0 to View.GONE, banner(banner).itemCount to pop.visibility)
    }

    @Test fun cancelableBannerHides() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = BannerView(a)
        val cancel = banner.findViewById<View>(R.id.img_cancel)!!
        // The cancel icon stays hidden until setCancelable; tapping it then hides the whole
        // banner.
        assertEquals(View.GONE, cancel.visibility)
        banner.setCancelable()
        click(cancel)
        assertEquals(View.GONE, banner.visibility)
    }
}
