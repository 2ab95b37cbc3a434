/*
 * A header strip for the lobby screen that shows a banner carousel, a scrolling notice line and a
 * row of shortcut buttons, all loaded from the server. When the view is built outside the layout
 * editor, it starts three HTTP GETs. Each successful response stores its access token in
 * YiboPreference and then renders its section; each failed one shows a toast. Every shortcut view
 * keeps its LobbyShortcutBean in its view tag, and the click routing, theme tinting and
 * login-based visibility code all read that tag back. Most shortcut clicks cast the context to
 * MainActivity, so the view must be hosted there, and bindMoreArrowDelegate must be called before
 * the shortcut response is handled.
 */
package com.lansanex.yiboapp.view

import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.simon.view.webview.WebUtil
import com.simon.widget.ToastUtil
import com.lansanex.yiboapp.R
import com.lansanex.yiboapp.data.UsualMethod
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.databinding.ItemLobbyShortcutBinding
import com.lansanex.yiboapp.databinding.ViewLobbyHeaderBinding
import com.lansanex.yiboapp.entify.AdminArticle
import com.lansanex.yiboapp.entify.LobbyShortcutBean
import com.lansanex.yiboapp.entify.LunboResult
import com.lansanex.yiboapp.extensions.isOn
import com.lansanex.yiboapp.extensions.isValidUrl
import com.lansanex.yiboapp.extensions.setOnClickListenerWithDelay
import com.lansanex.yiboapp.extensions.transformValidUrl
import com.lansanex.yiboapp.helper.ThemeHelper.applyThemeTextColor
import com.lansanex.yiboapp.helper.ThemeHelper.tintThemeColor
import com.lansanex.yiboapp.network.ApiParams
import com.lansanex.yiboapp.network.HttpUtil
import com.lansanex.yiboapp.ui.ActiveStationActivity
import com.lansanex.yiboapp.ui.AppDownloadActivity
import com.lansanex.yiboapp.ui.BigTurntableActivity
import com.lansanex.yiboapp.ui.JijinActivity
import com.lansanex.yiboapp.ui.MainActivity
import com.lansanex.yiboapp.ui.MidAutumnActivity
import com.lansanex.yiboapp.ui.QuotaConvertActivity
import com.lansanex.yiboapp.ui.WebViewActivity
import com.lansanex.yiboapp.ui.vipcenter.accountchange.AccountChangeReportActivity
import com.lansanex.yiboapp.ui.vipcenter.minerecommend.TabMineRecommendActivity
import com.lansanex.yiboapp.ui.vipcenter.preferent.PreferentialActivity
import com.lansanex.yiboapp.ui.vipcenter.promotionlink.PopularizeManagerActivity
import com.lansanex.yiboapp.ui.vipcenter.rechargeonline.RechargeOnlineActivity
import com.lansanex.yiboapp.ui.vipcenter.sitenotice.SiteNoticeActivity
import com.lansanex.yiboapp.ui.vipcenter.withdraw.WithdrawActivity
import com.lansanex.yiboapp.utils.Mytools
import com.lansanex.yiboapp.utils.StartActivityUtil

/**
 * The JvmOverloads constructor also produces a (Context) overload, and the (Context, AttributeSet)
 * one is what XML inflation uses.
 */
class LobbyHeaderView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null): LinearLayout(context, attributeSet) {

    /**
     * Event codes passed to LobbyHeaderDelegate.onDelegate. OPEN_DRAWER is sent for the gameRecord
     * and drawAndDeposit shortcuts. OPEN_ORIGINAL_CHAT is sent for chatRoomTwo, and for chatRoom
     * when it opens in-app with no valid link.
     */
    companion object {
        const val OPEN_DRAWER = 1
        const val OPEN_ORIGINAL_CHAT = 2
    }

    //view
    private val binding = ViewLobbyHeaderBinding.bind(inflate(context, R.layout.view_lobby_header, this))
    //data
    private var noticeList: List<AdminArticle> = arrayListOf()
    /**
     * The same list instance is cleared and refilled on each banner update, and that instance is
     * what gets handed to bannerView.
     */
    private val lunboBannerList = mutableListOf<LunboResult>()

    //代理
    private var delegate: LobbyHeaderDelegate?=null
    /**
     * The delegate is optional, and every call to it uses a safe call, so delegate-driven
     * shortcuts do nothing until this has been called.
     */
    fun bindDelegate(delegate: LobbyHeaderDelegate){
        this.delegate=delegate
    }
    /**
     * This is lateinit and only invoked in the shortcut success callback, so it must be bound
     * before that callback runs, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var moreArrowDelegate: (HorizontalScrollView, ImageView) -> Unit
    fun bindMoreArrowDelegate(delegate: (HorizontalScrollView, ImageView) -> Unit){
        moreArrowDelegate=delegate
    }

    /**
     * initView starts the fetches, and refreshThemeColor runs right after. At that point it tints
     * the more-arrow and any shortcut children already present.
     */
    init {
        initView()
        refreshThemeColor()
    }

    private fun initView() {
        // In the layout editor preview there is no click handling and no network work, so the
        // header renders only its static layout.
        if(isInEditMode) return
        binding.noticeLayout.setOnClickListener {
            context.startActivity(Intent(context, SiteNoticeActivity::class.java))
        }

        fetchBannerData()
        fetchNoticeData()
        fetchShortcutData()
    }

    private fun fetchBannerData(){
        val params = ApiParams()
        // The banner endpoint gets code as the Int 5, while the notice request sends its code as
        // the String "13".
        params.put("code", 5)
        HttpUtil.get(context, "/native/lunbo.do", params, false
        ) { result ->
            if (result.isSuccess) {
                // The access token from each successful response overwrites the stored token
                // before the content is parsed.
                YiboPreference.instance(context).token = result.accessToken
                // Gson can yield null here, for example for empty content, and updateLunboBanner
                // treats null the same as an empty list.
                val jsonList: List<LunboResult>? = Gson().fromJson(result.content, object : TypeToken<List<LunboResult>>() {}.type)
                updateLunboBanner(jsonList)
            } else {
                ToastUtils.showShort(result.getMsg(context.getString(R.string.request_fail)))
            }
        }
    }

    private fun fetchNoticeData(){
        val params = ApiParams()
        params.put("code", "13")
        HttpUtil.get(context, "/native/new_notice.do", params, false
        ) { result ->
            if (result.isSuccess) {
                YiboPreference.instance(context).token = result.accessToken
                // A nullable list is passed on, and updateNotices hides the notice row on null or
                // empty.
                val jsonList: List<AdminArticle>? = Gson().fromJson(result.content, object : TypeToken<List<AdminArticle>>() {}.type)
                updateNotices(jsonList)
            } else {
                ToastUtils.showShort(result.getMsg(context.getString(R.string.request_fail)))
            }
        }
    }

    private fun fetchShortcutData(){
        val params = ApiParams()
        params.put("isApp", "true")
        HttpUtil.get(context, "/phoneIndexMenu.do", params, false
        ) { result ->
            if (result.isSuccess) {
                YiboPreference.instance(context).token = result.accessToken
                val jsonList: List<LobbyShortcutBean> =
                    Gson().fromJson(result.content, object : TypeToken<List<LobbyShortcutBean>>() {}.type)

                // Layout choice example: with a default width of 200 px, 5 items total 1000 px,
                // which fits a 1080 px screen, so each gets weight 1 and they share the width
                // equally. 8 items total 1600 px, so each keeps 200 px and the row scrolls
                // sideways.
                val defaultWidth = resources.getDimensionPixelSize(R.dimen.lobby_shortcut_default_width)
                val allShowLength = defaultWidth*jsonList.size
                for ((index,item) in jsonList.withIndex()) {
                    // Only the last item is built without its trailing divider.
                    val shortView = generateShortcutView(index==jsonList.lastIndex, item)
                    setupShortcutClickListener(shortView)

                    val lp = if(allShowLength<=ScreenUtils.getAppScreenWidth()){
                        //不超出屏宽，等分
                        LayoutParams(0, LayoutParams.MATCH_PARENT).apply { weight=1f }
                    } else {
                        //超出屏宽，定宽滑动显示
                        LayoutParams(defaultWidth, LayoutParams.MATCH_PARENT)
                    }
                    // Params are set here because generateShortcutView inflates the item without a
                    // parent, so it carries no layout params of its own.
                    shortView.layoutParams=lp
                    binding.shortcutLayout.addView(shortView)
                }
                //更多箭头显隐控制
                moreArrowDelegate.invoke(
                    binding.shortcutLayout.parent as HorizontalScrollView,
                    binding.shortcutMoreArrow
                )
                //登录状态显隐控制
                updateVisible()
            }else{
                ToastUtils.showShort(result.getMsg(context.getString(R.string.request_fail)))
            }
        }
    }

    /**
     * The icon is loaded from the bean's URL. If that load fails, Glide falls back to a local
     * drawable chosen by typeFlag and tinted with the theme colour, and unknown flags get the
     * activity icon. The returned root carries the bean in its tag.
     */
    private fun generateShortcutView(isLastItem: Boolean, shortcutBean: LobbyShortcutBean): View{
        val typeFlag = shortcutBean.typeFlag
        val bind = ItemLobbyShortcutBinding.inflate(LayoutInflater.from(context))
        //icon
        Glide.with(context).load(shortcutBean.icon).error(
            Glide.with(context).load(
                ContextCompat.getDrawable(context, when (typeFlag) {
                    "onlineService" -> R.drawable.app_service_icon
                    "chatRoomTwo" -> R.drawable.icon_chat
                    "directCharge" -> R.drawable.icon_direct_charge
                    "moneyChange" -> R.drawable.fee_convert_member_icon
                    "drawOne" -> R.drawable.icon_withdrawal
                    "gameRecord" -> R.drawable.app_record_icon
                    "drawAndDeposit" -> R.drawable.app_money_icon
                    "appDownload" -> R.drawable.app_download_icon
                    "midAutumn" -> R.drawable.ic_mid_autumn
                    "turnlate" -> R.drawable.ic_big_pan
                    "countMoney" -> R.drawable.ic_count_money
                    "guestPlay" -> R.drawable.ic_free_play
                    "depositOne", "depositTwo" -> R.drawable.icon_deposit
                    "chatRoom" -> R.drawable.icon_chat
                    "weekDeficit" -> R.drawable.icon_zzzy
                    "activityApply", "activityPost", "customize" -> R.drawable.icon_concessions_activity
                    "redPacket" -> R.drawable.icon_qhb
                    "reportChange" -> R.drawable.icon_account_change
                    "sign" -> R.drawable.icon_qd
                    "balanceBonus" -> R.drawable.icon_with_jijin
                    "recommendLink" -> R.drawable.icon_manager_agent
                    "recommend" -> R.drawable.icon_head_recommend
                    "dragonBoat" -> R.drawable.ic_dragon_boat
                    "openLottery" -> R.drawable.icon_kaijiang_net
                    else -> R.drawable.icon_concessions_activity
                })?.tintThemeColor()
            ))
            .into(bind.shortcutImg)
        //badge
        Glide.with(context).load(shortcutBean.hotIcon).into(bind.shortcutBadge)
        //text
        bind.shortcutText.text=shortcutBean.menuName
        // Text colour follows the theme now, and refreshThemeColor reapplies it later.
        bind.shortcutText.applyThemeTextColor()
        //divider
        bind.shortcutDivider.visibility= if(isLastItem) GONE else VISIBLE

        // setupShortcutClickListener, refreshThemeColor and updateVisible all read this tag to
        // find the item's bean.
        bind.root.tag=shortcutBean
        return bind.root
    }

    private fun setupShortcutClickListener(shortView: View){
        shortView.setOnClickListenerWithDelay {
            // If the tag is missing or of another type, a default bean is used instead of
            // throwing.
            val shortcutBean=(it.tag as? LobbyShortcutBean)?:LobbyShortcutBean()
            val openInBrowser: Boolean = shortcutBean.browserOpen
            // The config is re-read on every click, so its URLs and switches reflect the current
            // stored config.
            val config = UsualMethod.getConfigFromJson(context)
            when (shortcutBean.typeFlag) {
                "onlineService" -> {
                    // The pattern here is that a valid link from the bean wins, and otherwise the
                    // configured customer service URL is used. browserOpen picks an external
                    // browser via WebUtil.viewLink, or the in-app WebViewActivity.
                    if (openInBrowser) {
                        val uri = transformValidUrl(shortcutBean.link)
                        if(isValidUrl(uri)){
                            WebUtil.viewLink(context, uri)
                        } else {
                            WebUtil.viewLink(context, config.customerServiceUrlLink)
                        }
                    }else{
                        val uri = transformValidUrl(shortcutBean.link)
                        if(isValidUrl(uri)){
                            WebViewActivity.createIntent(context, null, uri, shortcutBean.menuName, null)
                        } else {
                            WebViewActivity.createIntent(context, null, config.customerServiceUrlLink, shortcutBean.menuName, null)
                        }
                    }
                }

                "chatRoomTwo" -> delegate?.onDelegate(OPEN_ORIGINAL_CHAT)

                "directCharge" -> {
                    // This is the login-gate pattern used by many branches. The context is cast to
                    // MainActivity, and the action runs only when tipLogin(true) returns true.
                    if((context as MainActivity).tipLogin(true)){
                        StartActivityUtil.startActivityByCode(context, "direct_charge_item", null)
                    }
                }

                "moneyChange" -> {
                    // The login and shiwan checks come first, and only then is the
                    // switch_money_change config switch consulted.
                    requestNotShiwan {
                        if (config.switch_money_change.isOn()) {
                            QuotaConvertActivity.createIntent(context)
                        } else {
                            ToastUtil.showToast(context, "开关未开启，请联系客服")
                        }
                    }
                }

                "drawOne" -> requestNotShiwan{
                    context.startActivity(Intent(context, WithdrawActivity::class.java))
                }

                "gameRecord", "drawAndDeposit" -> delegate?.onDelegate(OPEN_DRAWER)

                "appDownload" -> AppDownloadActivity.createIntent(context)

                "midAutumn" -> {
                    if((context as MainActivity).tipLogin(true)){
                        context.startActivity(Intent(context, MidAutumnActivity::class.java))
                    }
                }

                "turnlate" -> context.startActivity(Intent(context, BigTurntableActivity::class.java))

                "countMoney" -> {
                    if((context as MainActivity).tipLogin(true)){
                        StartActivityUtil.startActivityByCode(context, "count_money", null)
                    }
                }

                "guestPlay" -> UsualMethod.registerGuest(context)

                "depositOne", "depositTwo" -> requestNotShiwan{
                    context.startActivity(Intent(context, RechargeOnlineActivity::class.java))
                }

                "weekDeficit" -> {
                    if((context as MainActivity).tipLogin(true)){
                        StartActivityUtil.startActivityByCode(context, "zzzy_item", null)
                    }
                }

                "activityApply" -> ActiveStationActivity.createIntent(context)

                "activityPost" -> context.startActivity(Intent(context, PreferentialActivity::class.java))

                "customize" -> {
                    // Unlike the other link branches, customize has no configured fallback URL, so
                    // an invalid link only produces a toast.
                    val uri = transformValidUrl(shortcutBean.link)
                    if(isValidUrl(uri)){
                        if(openInBrowser){
                            WebUtil.viewLink(context, uri)
                        } else {
                            WebViewActivity.createIntent(context, null, uri, shortcutBean.menuName, null)
                        }
                    } else {
                        ToastUtils.showShort("无法开启链接")
                    }
                }

                "dragonBoat" -> {
                    if((context as MainActivity).tipLogin(true)){
                        StartActivityUtil.startActivityByCode(context, "dragon_boat", null)
                    }
                }

                "sign" -> {
                    if((context as MainActivity).tipLogin(true)){
                        StartActivityUtil.startActivityByCode(context, "qd_item", null)
                    }
                }

                "chatRoom" -> {
                    // The fallbacks differ by mode: browser mode asks UsualMethod.getChatRoomLink,
                    // while in-app mode hands off to the delegate with OPEN_ORIGINAL_CHAT.
                    if(openInBrowser){
                        val uri = transformValidUrl(shortcutBean.link)
                        if(isValidUrl(uri)){
                            WebUtil.viewLink(context, uri)
                        } else {
                           UsualMethod.getChatRoomLink(context, true)
                        }
                    }else{
                        val uri = transformValidUrl(shortcutBean.link)
                        if(isValidUrl(uri)){
                            WebViewActivity.createIntent(context, null, uri, shortcutBean.menuName, null)
                        } else {
                            delegate?.onDelegate(OPEN_ORIGINAL_CHAT)
                        }
                    }
                }

                "reportChange" -> {
                    // This checks inline rather than through requestNotShiwan, so an account
                    // flagged by shiwanFromManualAdd is still refused here.
                    if((context as MainActivity).tipLogin(true) && !Mytools.shiwan(context)){
                        context.startActivity(Intent(context, AccountChangeReportActivity::class.java))
                    }
                }

                "redPacket" -> {
                    if((context as MainActivity).tipLogin(true)){
                        StartActivityUtil.startActivityByCode(context, "hb_item", null)
                    }
                }

                "openLottery" -> {
                    // This follows the onlineService pattern, with config.open_bet_website_enter
                    // as the fallback URL.
                    if(openInBrowser){
                        val uri = transformValidUrl(shortcutBean.link)
                        if(isValidUrl(uri)){
                            WebUtil.viewLink(context, uri)
                        } else {
                            WebUtil.viewLink(context, config.open_bet_website_enter)
                        }
                    }else{
                        val uri = transformValidUrl(shortcutBean.link)
                        if(isValidUrl(uri)){
                            WebViewActivity.createIntent(context, null, uri, shortcutBean.menuName, null)
                        } else {
                            WebViewActivity.createIntent(context, null, config.open_bet_website_enter, shortcutBean.menuName, null)
                        }
                    }
                }

                "balanceBonus" -> {
                    if((context as MainActivity).tipLogin(true)){
                        context.startActivity(Intent(context, JijinActivity::class.java))
                    }
                }

                "recommendLink" ->requestAccountAgent {
                    context.startActivity(Intent(context, PopularizeManagerActivity::class.java))
                }

                "recommend" -> requestAccountAgent {
                    context.startActivity(Intent(context, TabMineRecommendActivity::class.java))
                }

                else -> ToastUtils.showShort("此功能尚未开放")
            }
        }
    }

    /**
     * The block runs only when tipLogin(true) passes and either shiwanFromManualAdd is true or
     * shiwan is false. For example, shiwan true with manual-add false shows tips_shiwan, while
     * shiwan true with manual-add true proceeds. If tipLogin fails, nothing further happens here.
     */
    private fun requestNotShiwan(doAfterBlock: () -> Unit){
        if((context as MainActivity).tipLogin(true)){
            if(Mytools.shiwanFromManualAdd(context) || !Mytools.shiwan(context)){
                doAfterBlock()
            } else {
                ToastUtil.showToast(context, context.getString(R.string.tips_shiwan))
            }
        }
    }

    /**
     * A non-agent account gets the same tips_shiwan message that requestNotShiwan uses.
     */
    private fun requestAccountAgent(doAfterBlock: () -> Unit){
        if((context as MainActivity).tipLogin(true)){
            if(Mytools.isAccountAgent(context)){
                doAfterBlock()
            } else {
                ToastUtil.showToast(context, context.getString(R.string.tips_shiwan))
            }
        }
    }

    /**
     * All notice contents are joined with no separator into one HTML string. noticeList is
     * replaced only when the input is non-empty, so on null or empty it keeps its old value while
     * the row is hidden.
     */
    private fun updateNotices(notices: List<AdminArticle>?) {
        if (notices.isNullOrEmpty()) {
            binding.noticeLayout.visibility = GONE
        } else {
            noticeList = notices
            val noticeContent = StringBuilder()
            for (adminArticle in noticeList) {
                noticeContent.append(adminArticle.content)
            }
            binding.noticeLayout.visibility = VISIBLE
            try {
                // If HTML parsing throws, the trace is printed and the previous notice text stays,
                // while the row is still shown.
                binding.noticeTip.text = Html.fromHtml(noticeContent.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On null or empty input, only the empty-state text is shown, and bannerView and
     * lunboBannerList keep their previous content.
     */
    private fun updateLunboBanner(lunboResults: List<LunboResult>?) {
        if(lunboResults.isNullOrEmpty()){
            binding.emptyLunboTxt.visibility = VISIBLE
            return
        }
        binding.emptyLunboTxt.visibility = GONE
        lunboBannerList.clear()
        // Only banners with status 2 and a non-empty titleImg are kept.
        lunboBannerList.addAll(lunboResults.filter {
            it.status==2 && !(it.titleImg.isNullOrEmpty())
        })
        // If every banner is filtered out, the empty-state text stays hidden and bannerView is not
        // updated.
        if(lunboBannerList.isEmpty()) return

        // The configured interval is read as seconds and converted to milliseconds, with a floor
        // of one second. For example, 3 gives 3000 ms, while 0 or a negative value gives 1000 ms.
        val duration = (UsualMethod.getConfigFromJson(context).lunbo_interval_switch.toInt() * 1000L).coerceAtLeast(
            1000L
        )
        binding.bannerView.setBannerData(lunboBannerList, duration.toInt())
    }

    /**
     * The host implements this to handle OPEN_DRAWER and OPEN_ORIGINAL_CHAT.
     */
    interface LobbyHeaderDelegate {
        fun onDelegate(eventCode: Int)
    }

    /**
     * This is public so the host can reapply the theme after a theme change without rebuilding the
     * shortcuts.
     */
    fun refreshThemeColor(){
        binding.shortcutMoreArrow.tintThemeColor()
        //shortcut
        for(shortView in binding.shortcutLayout.children){
            // Binding assumes every child of shortcutLayout is the root of an item_lobby_shortcut
            // layout, which holds for views added by fetchShortcutData.
            val childBinding = ItemLobbyShortcutBinding.bind(shortView)
            //img
            val shortcutBean=(shortView.tag as? LobbyShortcutBean)
            // Only items without an icon URL get the image tinted, because those rely on the local
            // fallback drawable. A remote icon keeps its own colours.
            if((shortcutBean?.icon?:"").isEmpty()){
                childBinding.shortcutImg.tintThemeColor()
            }
            //text
            childBinding.shortcutText.applyThemeTextColor()
        }
    }

    /**
     * This is public so the host can call it after login state changes. When logged in, every
     * shortcut is shown; when logged out, only items whose unLoginShow is false are hidden.
     */
    fun updateVisible(){
        val hasLogin = YiboPreference.instance(context).isLogin
        binding.shortcutLayout.children.forEach {
            val shortcutBean = it.tag as? LobbyShortcutBean
            // A child with no bean in its tag counts as allowed while logged out.
            val unLoginShow = shortcutBean?.unLoginShow ?: true
            it.visibility = if(hasLogin || unLoginShow) VISIBLE else GONE
        }
    }


}
