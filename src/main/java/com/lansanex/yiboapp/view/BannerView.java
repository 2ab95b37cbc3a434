/*
 * Shows a swipeable image carousel built on BGABanner and turns taps on its images into
 * navigation. setBannerData fills it with LunboResult items: a tap opens the item's URL if it has
 * one, otherwise it picks a screen from the item's jump type. setRegisterBannerData fills it with
 * welcome-popup images: a tap opens the link in an activity detail screen, or removes images whose
 * link type is 3 and hides the given popup view once none remain. Both methods hide this view for
 * a null or empty list and show it otherwise.
 */
package com.lansanex.yiboapp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.anuo.immodule.utils.SysConfig;
import com.simon.utils.DisplayUtil;
import com.simon.view.webview.WebUtil;
import com.lansanex.yiboapp.R;
import com.lansanex.yiboapp.data.UsualMethod;
import com.lansanex.yiboapp.entify.LunboResult;
import com.lansanex.yiboapp.entify.RegisterImagesBean;
import com.lansanex.yiboapp.eventbus.LunboActivityEvent;
import com.lansanex.yiboapp.ui.ActiveStationActivity;
import com.lansanex.yiboapp.ui.AppDownloadActivity;
import com.lansanex.yiboapp.ui.BigTurntableActivity;
import com.lansanex.yiboapp.ui.DirectChargeActivity;
import com.lansanex.yiboapp.ui.JijinActivity;
import com.lansanex.yiboapp.ui.QuotaConvertActivity;
import com.lansanex.yiboapp.ui.RedPacketActivity;
import com.lansanex.yiboapp.ui.RedPacketNewActivity;
import com.lansanex.yiboapp.ui.ShowActiveDetailActivity;
import com.lansanex.yiboapp.ui.vipcenter.bonusdeficit.BonusDeficitActivityKt;
import com.lansanex.yiboapp.ui.vipcenter.minerecommend.TabMineRecommendActivity;
import com.lansanex.yiboapp.ui.vipcenter.promotionlink.PopularizeManagerActivity;
import com.lansanex.yiboapp.ui.vipcenter.rechargeonline.RechargeOnlineActivity;
import com.lansanex.yiboapp.ui.vipcenter.signin.SignInActivity;
import com.lansanex.yiboapp.ui.vipcenter.withdraw.WithdrawActivity;
import com.lansanex.yiboapp.utils.LoadImageUtil;
import com.lansanex.yiboapp.utils.Mytools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerView extends FrameLayout {

    /**
     * Every setter below works on this one carousel, so calling either data method again replaces
     * the adapter, click delegate and data set by the previous call.
     */
    private BGABanner banner;
    private Context ctx;
    private ImageView cancel;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating into this FrameLayout before the findViewById calls is needed, because both
     * children come from view_banner. Tapping the close image hides the whole BannerView, not only
     * the carousel.
     */
    private void init(Context context) {
        ctx = context;
        inflate(context, R.layout.view_banner, this);
        banner = findViewById(R.id.banner_content);
        cancel = findViewById(R.id.img_cancel);
        cancel.setOnClickListener(view -> setVisibility(View.GONE));
    }

    /**
     * The close image's starting visibility comes from the layout; this only switches it to
     * VISIBLE, and the click listener set in init already handles the tap.
     */
    public void setCancelable() {
        cancel.setVisibility(View.VISIBLE);
    }

    /**
     * 按屏幕宽度设置banner的高度
     */
    private void setBannerViewHeight() {
        ViewGroup.LayoutParams linearParams = banner.getLayoutParams(); //取banner当前的布局参数
        // Height is 18% of the width value from DisplayUtil; for a value of 1080 that is 1080 / 10
        // = 108, times 1.8 = 194.4, cast down to 194.
        linearParams.height = (int) (DisplayUtil.getDensityWidth(ctx) / 10 * 1.8);
        banner.setLayoutParams(linearParams);
    }

    private void setBannerViewWidth() {
        ViewGroup.LayoutParams linearParams = banner.getLayoutParams(); //取banner当前的布局参数
        // Width is 25% of the same value; 1080 gives 108 * 2.5 = 270.
        linearParams.width = (int) (DisplayUtil.getDensityWidth(ctx) / 10 * 2.5);
        banner.setLayoutParams(linearParams);
    }

    /**
     * 绑定轮播图数据
     *
     * @param data         轮播图数据
     * @param autoInterval 自动播放间隔
     */
    public void setBannerData(List<LunboResult> data, int autoInterval) {
        // Returning early leaves the adapter, delegate and data from any earlier call on the
        // hidden carousel.
        if (data == null || data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        banner.setAdapter(new BGABanner.Adapter<ImageView, LunboResult>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, LunboResult model, int position) {
                // A transparent placeholder is passed so the slot shows nothing until titleImg has
                // loaded.
                LoadImageUtil.loadPicImage(ctx, itemView, model.getTitleImg(), R.drawable.shap_transparent);
            }
        });

        banner.setDelegate(new BGABanner.Delegate<ImageView, LunboResult>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, LunboResult model, int position) {
                // A non-empty titleUrl wins, and jumpType is not read at all in that case.
                if (!TextUtils.isEmpty(model.getTitleUrl())) {
                    WebUtil.viewLink(ctx, model.getTitleUrl());
                } else {
                    Context context = getContext();
                    SysConfig configFromJson = UsualMethod.getConfigFromJson(context);
                    // Each case opens one screen or posts one event; a jump type that matches no
                    // case leaves the tap with no effect.
                    switch (model.getJumpType()){
                        case "edzh":
                            // The quota conversion screen opens only when Mytools.shiwan returns
                            // false for this context.
                            if (!Mytools.shiwan(context)) {
                                QuotaConvertActivity.createIntent(context);
                            }
                            break;
                        case "txOne":
                            // Withdrawal opens when shiwanFromManualAdd is true, or else when
                            // shiwan is false.
                            if (Mytools.shiwanFromManualAdd(getContext()) || !Mytools.shiwan(getContext())) {
                                getContext().startActivity(new Intent(getContext(), WithdrawActivity.class));
                            }
                            break;
                        case "sign":
                            context.startActivity(new Intent(context, SignInActivity.class));
                            break;
                        case "tglj":
                            context.startActivity(new Intent(context, PopularizeManagerActivity.class));
                            break;
                        case "czOne":
                        // Both recharge jump types lead to the same online recharge screen.
                        case "czTwo":
                            RechargeOnlineActivity.createIntent(getContext());
                            break;
                        case "wdtj":
                            getContext().startActivity(new Intent(getContext(), TabMineRecommendActivity.class));
                            break;
                        case "weekDeficit":
                            // The Kotlin companion helper is given the literal 1 alongside the
                            // context.
                            BonusDeficitActivityKt.Companion.createIntent(context,1);
                            break;
                        case "hongbao":
                            //按红包版本打开不同页面
                            if (configFromJson.getRob_redpacket_version().equals("v1")){
                                context.startActivity(new Intent(context, RedPacketActivity.class));
                            }else if(configFromJson.getRob_redpacket_version().equals("v2")){
                                context.startActivity(new Intent(context, RedPacketNewActivity.class));
                            }
                            break;
                        case "directCharge":
                            context.startActivity(new Intent(context, DirectChargeActivity.class));
                            break;
                        case "hddt":
                            ActiveStationActivity.createIntent(context);
                            break;
                        case "appxz":
                            AppDownloadActivity.createIntent(context);
                            break;
                        case "dzp":
                            context.startActivity(new Intent(context, BigTurntableActivity.class));
                            break;
                        case "yesj":
                            if (!Mytools.shiwan(getContext())) {
                                context.startActivity(new Intent(context, JijinActivity.class));
                            }
                            break;
                        case "yhhd":
                            // Nothing opens here; the event goes to whatever is registered on the
                            // default EventBus.
                            EventBus.getDefault().post(new LunboActivityEvent());
                            break;
                    }
                }
            }
        });

        // Auto-play is on only for two or more items, so a single image stays still.
        banner.setAutoPlayAble(data.size() > 1);
        banner.setAutoPlayInterval(autoInterval);
        banner.setData(R.layout.item_banner_image, data, null);
    }

    //注册欢迎弹窗轮播图数据
    public void setRegisterBannerData(List<RegisterImagesBean.ContentBean.AfsListBean> data,View popView) {
        if (data == null || data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        // Auto-play is switched off first and back on at the end, after the adapter, delegate,
        // size and data are set.
        banner.setAutoPlayAble(false);

        banner.setAdapter((BGABanner.Adapter<View,RegisterImagesBean.ContentBean.AfsListBean>) (banner, itemView, model, position) ->
                LoadImageUtil.loadPicImage(ctx, itemView.findViewById(R.id.Bannerimage), model.getImgUrl(), R.drawable.shap_transparent));

        banner.setDelegate((BGABanner.Delegate<View,RegisterImagesBean.ContentBean.AfsListBean>) (banner, itemView, model, position) -> {
            String link = model.getLinkUrl();
            //有链接就进入活动详情；linkType为3时移除该图片，全部移除后隐藏弹窗
            if (!TextUtils.isEmpty(link)) {
                ShowActiveDetailActivity.createIntent(ctx, "", "", link);
            } else{
                if (model.getLinkType()==3){
                    // The removal changes the caller's own list, since data is the same List
                    // object that was passed in. For two images and a tap at position 1, one
                    // remains and the carousel is rebuilt with it. For one image, the list becomes
                    // empty and popView is hidden.
                    data.remove(position);
                    banner.setData(R.layout.item_register_banner_image, data, null);
                    if (data.size()==0){
                        popView.setVisibility(View.GONE);
                    }
                }else {
                    // This toast is shown only when the image has no link and its link type is not
                    // 3.
                    Toast.makeText(getContext(), "当前图片没有链接", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both sizes come from the same width value, so the carousel's proportions do not depend
        // on how tall the screen is.
        setBannerViewHeight();
        setBannerViewWidth();
        banner.setAutoPlayAble(true);
        // With Integer.MAX_VALUE milliseconds between pages, auto-play almost never advances, so
        // pages change mainly through the swiping allowed on the next line.
        banner.setAutoPlayInterval(Integer.MAX_VALUE);
        banner.setAllowUserScrollable(true);
        banner.setData(R.layout.item_register_banner_image, data, null);
    }
}
