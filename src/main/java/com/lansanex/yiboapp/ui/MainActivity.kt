/*
 * Lobby screen. It puts a LobbyHeaderView into the drawer layout's content and acts on the
 * header's requests by opening the drawer or the chat link. It listens on the default EventBus
 * from onCreate to onDestroy, so a LunboActivityEvent opens PreferentialActivity. It also shows
 * the route dialog when the launching intent asks for it.
 */
package com.lansanex.yiboapp.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.lansanex.yiboapp.data.UsualMethod
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.databinding.ContainerBinding
import com.lansanex.yiboapp.eventbus.LunboActivityEvent
import com.lansanex.yiboapp.ui.vipcenter.preferent.PreferentialActivity
import com.lansanex.yiboapp.view.LobbyHeaderView
import com.lansanex.yiboapp.view.dialog.RouteChooseDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The lobby: the drawer container holding the lobby header. */
class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * Boolean extra set by StartupActivity.gotoMain; true makes onCreate open
         * RouteChooseDialog.
         */
        const val EXTRA_SHOW_ROUTE_DIALOG = "showRouteDialog"
    }

    private lateinit var binding: ContainerBinding
    private lateinit var lobbyHeader: LobbyHeaderView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lobbyHeader = LobbyHeaderView(this)
        binding.layoutContent.addView(lobbyHeader, MATCH_PARENT, WRAP_CONTENT)
        // Event codes other than OPEN_DRAWER and OPEN_ORIGINAL_CHAT are ignored.
        lobbyHeader.bindDelegate(object : LobbyHeaderView.LobbyHeaderDelegate {
            override fun onDelegate(eventCode: Int) {
                when (eventCode) {
                    LobbyHeaderView.OPEN_DRAWER -> binding.layoutDrawer.openDrawer(binding.viewNav)
                    LobbyHeaderView.OPEN_ORIGINAL_CHAT -> UsualMethod.getChatRoomLink(this@MainActivity, false)
                }
            }
        })
        // The arrow is visible only while the row can still scroll right, so it is hidden at the
        // row's end or when the content fits.
        lobbyHeader.bindMoreArrowDelegate { scroll, arrow ->
            val update = { arrow.visibility = if (scroll.canScrollHorizontally(1)) View.VISIBLE else View.GONE }
            // Layout passes re-check the arrow after content or size changes, not only after
            // scrolls.
            scroll.viewTreeObserver.addOnGlobalLayoutListener { update() }
            // Scroll listeners on the view itself exist from API 23; older ones hear it from the tree.
            if (Build.VERSION.SDK_INT >= 23) scroll.setOnScrollChangeListener { _, _, _, _, _ -> update() }
            else scroll.viewTreeObserver.addOnScrollChangedListener { update() }
        }
        // Paired with unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this)
        if (intent.getBooleanExtra(EXTRA_SHOW_ROUTE_DIALOG, false)) RouteChooseDialog(this).show()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Whether someone is logged in; when not and [tip], asks the user to log in. */
    fun tipLogin(tip: Boolean): Boolean {
        val login = YiboPreference.instance(this).isLogin
        if (!login && tip) ToastUtils.showShort("请先登录")
        return login
    }

    fun onLoginChanged() = lobbyHeader.updateVisible()

    /**
     * Uses the default thread mode, so it runs on the thread that posted the event.
     */
    @Subscribe
    fun onLunboActivityEvent(event: LunboActivityEvent) {
        startActivity(Intent(this, PreferentialActivity::class.java))
    }
}
