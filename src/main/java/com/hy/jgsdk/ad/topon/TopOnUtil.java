/*
 * Drives the TopOn ad SDK (the com.anythink packages) for banner, interstitial, video
 * interstitial, rewarded video and splash ads inside the Activity held as context. The constructor
 * sets debug logging, initialises the SDK with the app id and key from the AdUtil config, posts
 * creation of a hidden transparent full-screen banner container, and then preloads each ad type
 * the config enables. Each load and show method takes an optional param object: null means reuse
 * the one stored in the AdUtil config, and non-null replaces it there. View and SDK work is posted
 * to a main-looper Handler. The check methods read ad readiness directly on the calling thread,
 * and flags inherited from BaseAd stop a second banner or interstitial load.
 */
package com.hy.jgsdk.ad.topon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.hy.jgsdk.JGSdkLog;
import com.hy.jgsdk.ad.AdUtil;
import com.hy.jgsdk.ad.BaseAd;
import com.hy.jgsdk.ad.BaseParam;
import com.hy.jgsdk.ad.topon.listener.BannerListener;
import com.hy.jgsdk.ad.topon.listener.InterstitialListener;
import com.hy.jgsdk.ad.topon.listener.RewardedVideoListener;
import com.hy.jgsdk.ad.topon.listener.SplashListener;
import com.hy.jgsdk.ad.topon.listener.VideoInterstitialListener;
import com.hy.jgsdk.ad.vo.BannerParam;
import com.hy.jgsdk.ad.vo.InterstitialParam;
import com.hy.jgsdk.ad.vo.RewardedParam;
import com.hy.jgsdk.ad.vo.SplashParam;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class TopOnUtil extends BaseAd {

    /**
     * Banner view created by loadBanner; it is nulled again by destroyBanner or when the destroy
     * step throws.
     */
    private ATBannerView bannerAd;
    /**
     * Transparent MATCH_PARENT overlay added to the Activity content; bannerAd is placed inside
     * it, and its visibility is what shows or hides the banner.
     */
    private FrameLayout bannerView;
    private ATInterstitial interstitialAd;
    /**
     * Separate instance for the video-interstitial placement, so it loads and shows independently
     * of interstitialAd.
     */
    private ATInterstitial videoInterstitialAd;
    private ATRewardVideoAd rewardedAd;
    private ATSplashAd splashAd;
    /**
     * Splash container; its size is fixed when it is first created and it is reused by later
     * splash loads.
     */
    private FrameLayout splashAdView;
    /**
     * Bound to the main looper; every method that touches views or creates SDK ad objects posts
     * its work here, so callers on any thread queue UI work in call order.
     */
    public  Handler UIHandler;

    /**
     * Uses Unity's current Activity as the context; getActivity later casts the context to
     * Activity, so it must be one.
     */
    public TopOnUtil(){
        this(UnityPlayer.currentActivity);
    }

    public TopOnUtil(Context context){
        this.context = context;
        UIHandler = new Handler(Looper.getMainLooper());
        // Debug logging is switched before init so that init itself is logged when debug is
        // enabled.
        ATSDK.setNetworkLogDebug(AdUtil.Instance().getConfig().isDebug());
        ATSDK.init(context, AdUtil.Instance().getConfig().getAppId(), AdUtil.Instance().getConfig().getKey());
        // 初始化SDK view
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    if(bannerView == null) {
                        bannerView = new FrameLayout(context);
                        bannerView.setBackgroundColor(Color.TRANSPARENT);
                        FrameLayout.LayoutParams bannerViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // If adding the container fails, the error is logged and the container
                        // stays detached but hidden; loadBanner later adds views to this same
                        // detached instance because it only recreates the container when it is
                        // null.
                        try {
                            getActivity().addContentView(bannerView, bannerViewLp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("TopOnUtil", "add bannerView:"+e.getMessage());
                        }
                        bannerView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // 是否加载开屏广告
        if(AdUtil.Instance().getConfig().isLoadSplash()){
            // Each enabled preload passes the stored config param, so these calls always take the
            // non-null branch and write the same param back to the config.
            loadSplashShow(AdUtil.Instance().getConfig().getSplashParam());
        }
        // 是否加载插屏广告
        if(AdUtil.Instance().getConfig().isLoadInterstitial()){
            loadInterstitial(AdUtil.Instance().getConfig().getInterstitialParam());
        }
        // 是否加载视频插屏广告
        if(AdUtil.Instance().getConfig().isLoadVideoInterstitial()){
            loadVideoInterstitial(AdUtil.Instance().getConfig().getVideoIntersParam());
        }
        // 是否加载激励广告
        if(AdUtil.Instance().getConfig().isLoadRewarded()){
            loadRewardedVideo(AdUtil.Instance().getConfig().getRewardedParam());
        }
    }

    // 设置渠道
    @Override
    public void setChannel(String channel) {
        ATSDK.setChannel(channel);
    }

    // 设置子渠道
    @Override
    public void setSubChannel(String subchannel) {
        ATSDK.setSubChannel(subchannel);
    }

    // 获取版本号
    @Override
    public String versionName() {
        return ATSDK.getSDKVersionName();
    }

    // 检验sdk集成
    @Override
    public void mediationTest() {
        ATSDK.integrationChecking(context);
    }

    // 设置自定义参数
    @Override
    public void initCustomMap(Map<String, Object> customMap) {
        ATSDK.initCustomMap(customMap);
    }

    @Override
    public void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        ATSDK.initPlacementCustomMap(placementId, customMap);
    }

    // 加载横幅广告
    @Override
    public void loadBanner(BannerParam param) {
        JGSdkLog.log("TopOnUtil","TopOnUtil 加载BANNER");
        // A null param falls back to the stored banner param, and a non-null one becomes the new
        // stored default for later null calls.
        if(param == null){
            param = AdUtil.Instance().getConfig().getBannerParam();
        }else{
            AdUtil.Instance().getConfig().setBannerParam(param);
        }

        if(param == null){
            JGSdkLog.log("TopOnUtil","TopOnUtil 请设置Banner 广告参数");
            return;
        }

        // isLoadBanner stays true until destroyBanner resets it, so a second load is refused until
        // then.
        if(isLoadBanner){
            JGSdkLog.log("TopOnUtil","TopOnUtil BANNER 已加载请先销毁后在加载！");
            return;
        }
        final BannerParam bannerParam = param;
        UIHandler.post(new Runnable() {
            @Override
            public void run() {

                // Also creates the container if the constructor's posted step has not produced
                // one, with the same transparent MATCH_PARENT setup.
                synchronized (this){
                    if(bannerView == null) {
                        bannerView = new FrameLayout(context);
                        bannerView.setBackgroundColor(Color.TRANSPARENT);
                        FrameLayout.LayoutParams bannerViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        getActivity().addContentView(bannerView, bannerViewLp);
                    }

                    // isLoadShow decides whether the banner appears as soon as it loads or waits
                    // for showBanner.
                    if(!bannerParam.isLoadShow()){
                        bannerView.setVisibility(View.GONE);
                    }else{
                        bannerView.setVisibility(View.VISIBLE);
                    }
                    // isLoadBanner is only set at the end of this posted block, so two quick calls
                    // can both pass the outer check; this inner check makes the second one return.
                    if(bannerAd != null){
                        JGSdkLog.log("TopOnUtil","TopOnUtil bannerAd 已加载请先销毁后在加载！");
                        return;
                    }
                    // 新建Banner实例
                    bannerAd = new ATBannerView(getActivity());

                    // 设置广告位id
                    bannerAd.setPlacementId(AdUtil.Instance().getConfig().getbId());
                    // The size chosen by getBannerSize is the box the banner is fitted into.
                    BSize bSize = getBannerSize(bannerParam);

                    JGSdkLog.log("TopOnUtil","TopOnUtil banner 111 size:"+ bannerParam.getPresetWdith()+",height:"+ bannerParam.getPresetHeight());

                    // The aspect ratio comes from the preset size, e.g. preset 600x100 gives ratio
                    // 6.0, and the height is derived from the box width using that ratio.
                    float ration = (1.0f*bannerParam.getPresetWdith())/ bannerParam.getPresetHeight();

                    int width = bSize.getWidth();
                    int height =  (int)(width*1.0f/ration);

                    JGSdkLog.log("TopOnUtil","TopOnUtil banner 111 size:"+width+",height:"+height+",ration:"+ration);

                    // With box 320x50 and ratio 6.0, height = 320/6 = 53 > 50, so width becomes
                    // (int)(320*50/53) = 301 and height 50. With a custom box 320x50 and ratio
                    // 12.8, height = 25 < 50 and the param height is positive, so width is scaled
                    // up to 640 and height to 50.
                    if(height < bSize.getHeight() && bannerParam.getHeight()>0){
                        width = (int)(width*(bSize.getHeight()*1.0f/height));
                        height = bSize.getHeight();
                    }else if(height > bSize.getHeight()){
                        width = (int)(width*(bSize.getHeight()*1.0f/height));
                        height = bSize.getHeight();
                    }

                    JGSdkLog.log("TopOnUtil","TopOnUtil banner size:"+width+",height:"+height+",ration:"+ration);

                    // 设置广告尺寸
                    bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    // These params are the ones the banner actually gets in the container, because
                    // addView replaces the params set on the line above; position 1 puts it at the
                    // top and any other value puts it at the bottom.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                    lp.gravity = bannerParam.getPosition()==1 ? Gravity.TOP : Gravity.BOTTOM;
                    // 添加bannerAdView
                    bannerView.addView(bannerAd, lp);

                    // Runs when the SDK adds a creative view inside the banner. The banner is
                    // hidden at once, and showing it plus the relayout are deferred to a later
                    // main-thread message, after the child has been attached.
                    bannerAd.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if(bannerAd != null) {
                                bannerAd.setVisibility(View.GONE);
                            }
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (TopOnUtil.this) {
                                        if(bannerAd != null) {
                                            bannerAd.setVisibility(View.VISIBLE);
                                            bannerAd.requestLayout();
                                        }
                                        JGSdkLog.log("TopOnUtil","TopOnUtil 加载BANNER Ok");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {

                        }
                    });
                    // 设置相关监听回调
                    bannerAd.setBannerAdListener(new BannerListener());

                    // 加载广告
                    bannerAd.loadAd();
                    // Marks the banner as loaded once loadAd has been issued, not when the ad
                    // actually arrives; load results go to BannerListener.
                    isLoadBanner = true;
                    JGSdkLog.log("TopOnUtil","TopOnUtil 加载BANNER 处理完成");
                }
            }
        });
    }

    // 显示banner广告
    @Override
    public void showBanner(final BannerParam param) {
        JGSdkLog.log("TopOnUtil","TopOnUtil 显示banner");
        // Showing needs a prior loadBanner; otherwise only a log entry is written.
        if(!isLoadBanner){
            JGSdkLog.log("TopOnUtil","TopOnUtil 当前未有加载成功的BANNER");
            return;
        }
        // The flag is raised before the posted work runs and is cleared in the catch block if the
        // repositioning throws.
        isShowBanner = true;
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        try {
                            if(bannerView!=null && param!=null){
                                if(bannerAd!=null){
                                    // The cast holds because loadBanner added the banner with
                                    // FrameLayout.LayoutParams.
                                    FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams)bannerAd.getLayoutParams());
                                    // Top and left both positive give absolute margins with no
                                    // gravity. Only top gives a horizontally centred banner pushed
                                    // down by top. Only left gives a vertically centred banner
                                    // pushed right by left. Otherwise it falls back to the top or
                                    // bottom edge from position. A null param skips both the
                                    // repositioning and the visibility change.
                                    if(param.getTop()>0 && param.getLeft()>0){
                                        lp.gravity = Gravity.NO_GRAVITY;
                                        lp.topMargin = param.getTop();
                                        lp.leftMargin = param.getLeft();
                                    }else if(param.getTop()>0){
                                        lp.gravity = Gravity.CENTER_HORIZONTAL;
                                        lp.topMargin = param.getTop();
                                    }else if(param.getLeft()>0){
                                        lp.gravity = Gravity.CENTER_VERTICAL;
                                        lp.leftMargin = param.getLeft();
                                    }else {
                                        lp.gravity = param.getPosition() == 1 ? Gravity.TOP : Gravity.BOTTOM;
                                    }
                                    bannerAd.requestLayout();
                                }
                                bannerView.setVisibility(View.VISIBLE);
                                isShowBanner = true;
                                JGSdkLog.log("TopOnUtil","TopOnUtil 显示banner ok");
                            }
                        }catch (Exception e){
                            isShowBanner = false;
                            JGSdkLog.log("TopOnUtil","TopOnUtil 显示banner error:"+e.getMessage());
                        }
                    }
                }
            });
        }
    }

    // 隐藏banner广告
    @Override
    public void hideBanner() {
        JGSdkLog.log("TopOnUtil","TopOnUtil 隐藏banner");
        // Without a loaded banner, only the flag is cleared and no UI work is posted.
        if(!isLoadBanner){
            isShowBanner = false;
            JGSdkLog.log("TopOnUtil","TopOnUtil 当前未有加载成功的BANNER");
            return;
        }
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        // Hiding only hides the container; the banner instance stays loaded, so
                        // showBanner can bring it back without reloading.
                        if(bannerView!=null){
                            bannerView.setVisibility(View.GONE);
                        }
                        isShowBanner = false;
                        JGSdkLog.log("TopOnUtil","TopOnUtil 隐藏banner OK");
                    }
                }
            });
        }
    }

    // 销毁banner广告
    @Override
    public void destroyBanner() {
        isShowBanner = false;
        JGSdkLog.log("TopOnUtil","TopOnUtil 销毁banner");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        try {
                            if(bannerView!=null){
                                // The banner is detached from the container before the SDK destroy
                                // call, and the reference is nulled so loadBanner can build a
                                // fresh instance.
                                bannerView.removeAllViews();
                                if(bannerAd != null){
                                    bannerAd.destroy();
                                    bannerAd = null;
                                }
                                // The now-empty transparent container is left visible; the next
                                // banner's visibility is set again by loadBanner according to
                                // isLoadShow.
                                bannerView.setVisibility(View.VISIBLE);
                                // Reset on the UI thread, only once this destroy step has run, so
                                // a loadBanner issued before it runs is still refused.
                                isLoadBanner = false;
                                JGSdkLog.log("TopOnUtil","TopOnUtil 销毁banner OK");
                            }
                        }catch (Exception e){
                            // Even on failure the reference and flag are cleared so that a later
                            // load is not blocked.
                            bannerAd = null;
                            isLoadBanner = false;
                            JGSdkLog.log("TopOnUtil","TopOnUtil 销毁banner error:"+e.getMessage());
                        }
                    }
                }
            });
        }
    }

    // 加载插屏广告
    @Override
    public void loadInterstitial(InterstitialParam param) {
        if(param == null){
            param = AdUtil.Instance().getConfig().getInterstitialParam();
        }else{
            AdUtil.Instance().getConfig().setInterstitialParam(param);
        }

        if(param == null){
            JGSdkLog.log("TopOnUtil","TopOnUtil 请设置插屏 广告参数");
            return;
        }

        // The guard flag is inherited from BaseAd and is not changed by any method of this class.
        if(isLoadInterstitial){
            JGSdkLog.log("TopOnUtil","TopOnUtil 插屏广告已准备好先显示后在加载！");
            return;
        }
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        JGSdkLog.log("TopOnUtil","TopOnUtil 开始加载插屏广告！");
                        String insertId = AdUtil.Instance().getConfig().getInsertId();
                        // Every load creates a new instance for the configured placement id and
                        // replaces the previous reference.
                        interstitialAd = new ATInterstitial(getActivity(), insertId);
                        interstitialAd.setAdListener(new InterstitialListener());
                        interstitialAd.load();
                    }
                }
            });
        }
    }

    // 显示插屏广告
    @Override
    public void showInterstitial() {
        JGSdkLog.log("TopOnUtil","TopOnUtil 显示插屏广告");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        // Showing is a no-op, apart from a log entry, until the SDK reports the ad
                        // as ready.
                        if (interstitialAd != null && interstitialAd.isAdReady()) {
                            interstitialAd.show(getActivity());
                        } else {
                            JGSdkLog.log("TopOnUtil","TopOnUtil 当前未有加载成功的插屏广告");
                        }
                    }
                }
            });
        }
    }

    // 检测插屏广告状态
    @Override
    public boolean checkInterstitialState() {
        // Runs on the caller's thread without posting, so it can be read before a posted load has
        // even created the instance.
        if(interstitialAd != null && interstitialAd.isAdReady()){
            JGSdkLog.log("TopOnUtil","TopOnUtil 插屏广告状态：true");
            return true;
        }
        JGSdkLog.log("TopOnUtil","TopOnUtil 插屏广告状态：false");
        return false;
    }

    // 加载视频插屏广告
    @Override
    public void loadVideoInterstitial(InterstitialParam param) {
        if(param == null){
            param = AdUtil.Instance().getConfig().getVideoIntersParam();
        }else{
            AdUtil.Instance().getConfig().setVideoIntersParam(param);
        }

        if(param == null){
            JGSdkLog.log("TopOnUtil","TopOnUtil 请设置视频插屏 广告参数");
            return;
        }

        // Same inherited-flag guard as the plain interstitial, but using the video-interstitial
        // flag.
        if(isLoadVideoInterstitial){
            JGSdkLog.log("TopOnUtil","TopOnUtil 视频插屏广告已准备好先显示后在加载！");
            return;
        }
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        JGSdkLog.log("TopOnUtil","TopOnUtil 开始加载视频插屏广告！");
                        String insertVideoId = AdUtil.Instance().getConfig().getInsertVideoId();
                        // The video placement id and VideoInterstitialListener keep this ad's
                        // callbacks separate from the plain interstitial's.
                        videoInterstitialAd = new ATInterstitial(getActivity(),insertVideoId);
                        videoInterstitialAd.setAdListener(new VideoInterstitialListener());
                        videoInterstitialAd.load();
                    }
                }
            });
        }
    }

    // 显示视频插屏广告
    @Override
    public void showVideoInterstitial() {
        JGSdkLog.log("TopOnUtil","TopOnUtil 显示视频插屏广告");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        if (videoInterstitialAd != null &&
                                videoInterstitialAd.isAdReady()) {
                            videoInterstitialAd.show(getActivity());
                        } else {
                            JGSdkLog.log("TopOnUtil","TopOnUtil 当前未有加载成功的视频插屏广告");
                        }
                    }
                }
            });
        }
    }

    // 检测视频插屏广告状态
    @Override
    public boolean checkVideoInterstitialState() {
        if(videoInterstitialAd != null && videoInterstitialAd.isAdReady()){
            JGSdkLog.log("TopOnUtil","TopOnUtil 视频插屏广告状态：true");
            return true;
        }
        JGSdkLog.log("TopOnUtil","TopOnUtil 视频插屏广告状态：false");
        return false;
    }

    // 加载激励视频广告
    @Override
    public void loadRewardedVideo(RewardedParam param) {
        if(param == null){
            param = AdUtil.Instance().getConfig().getRewardedParam();
        }else{
            AdUtil.Instance().getConfig().setRewardedParam(param);
        }

        if(param == null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 请设置视频插屏 广告参数");
            return;
        }

        // Unlike the other load methods there is no loaded-flag guard, so each call replaces
        // rewardedAd with a new instance and starts a new load.
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        JGSdkLog.log("TopOnUtil","TopOnUtil 开始加载激励视频广告！");
                        rewardedAd = new ATRewardVideoAd(getActivity(),AdUtil.Instance().getConfig().getRewardedVideoId());
                        rewardedAd.setAdListener(new RewardedVideoListener());
                        rewardedAd.load();
                    }
                }
            });
        }
    }

    // 显示激励视频广告
    @Override
    public void showRewarded() {
        JGSdkLog.log("TopOnUtil","TopOnUtil 显示激励视频广告");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        // Shows only a ready ad; reward and close events are reported through
                        // RewardedVideoListener.
                        if (rewardedAd != null && rewardedAd.isAdReady()) {
                            rewardedAd.show(getActivity());
                            JGSdkLog.log("TopOnUtil","TopOnUtil 显示 正常激励视频广告");
                        } else {
                            JGSdkLog.log("TopOnUtil","TopOnUtil 当前没有激励视频可以显示");
                        }
                    }
                }
            });
        }
    }

    // 检测激励广告状态
    @Override
    public boolean checkRewardedState() {
        if(rewardedAd != null && rewardedAd.isAdReady()){
            JGSdkLog.log("TopOnUtil","TopOnUtil 激励视频广告状态：true");
            return true;
        }
        JGSdkLog.log("TopOnUtil","TopOnUtil 激励视频广告状态：false");
        return false;
    }

    /**
     *
     * 加载 开屏广告 并显示
     */
    @Override
    public void loadSplashShow(SplashParam param) {

        // Same null-falls-back and non-null-is-stored rule as the other load methods.
        if(param == null){
            param = AdUtil.Instance().getConfig().getSplashParam();
        }else{
            AdUtil.Instance().getConfig().setSplashParam(param);
        }

        if(param == null){
            JGSdkLog.log("TopOnUtil","TopOnUtil 请设置开屏广告参数");
            return;
        }

        final SplashParam splashParam = param;
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Stays MATCH_PARENT (-1 for both fields) unless the container is created in
                    // this call, and those values are what go into key_width and key_height.
                    FrameLayout.LayoutParams rootLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    if(splashAdView == null) {
                        // 开屏广告view
                        splashAdView = new FrameLayout(context);
                        splashAdView.setBackgroundColor(Color.TRANSPARENT);
                        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();

                        rootLayoutParam.width = dm.widthPixels;
                        // The container spans the full screen width and a scaled share of its
                        // height, e.g. 2340 px high at scale 0.85 gives (int)1989.0 = 1989 px.
                        rootLayoutParam.height = (int) (dm.heightPixels * splashParam.getScale());
                        getActivity().addContentView(splashAdView, rootLayoutParam);

                    }

                    // The first call only creates and loads the splash; a later call shows it if
                    // it is ready, or reloads it if not.
                    if (splashAd == null) {
                        // A positive timeout uses the constructor that takes a fetch timeout, and
                        // zero or a negative value uses the SDK default.
                        if(splashParam.getTimeOut()>0) {
                            splashAd = new ATSplashAd(getActivity(),
                                    AdUtil.Instance().getConfig().getOpenScreenId(),
                                    createRequestInfo(splashParam),
                                    new SplashListener(), splashParam.getTimeOut());
                        }else{
                            splashAd = new ATSplashAd(getActivity(),
                                    AdUtil.Instance().getConfig().getOpenScreenId(),
                                    createRequestInfo(splashParam),
                                    new SplashListener());
                        }
                        // A caller-supplied extra map gets the size keys written into it, so that
                        // same map object is changed.
                        if(splashParam.getLocalExtra() != null){
                            splashParam.getLocalExtra().put("key_width", rootLayoutParam.width);
                            splashParam.getLocalExtra().put("key_height", rootLayoutParam.height);
                            splashAd.setLocalExtra(splashParam.getLocalExtra());
                        }else{
                            Map<String, Object> localMap = new HashMap<String, Object>();
                            localMap.put("key_width", rootLayoutParam.width); // 单位为PX
                            localMap.put("key_height", rootLayoutParam.height); // 单位为PX
                            splashAd.setLocalExtra(localMap);
                        }
                        splashAd.loadAd();
                    } else {
                        // 已就绪则显示开屏广告，否则重新加载
                        if (splashAd.isAdReady()) {
                            // Here the ad is shown into the container without changing its
                            // visibility, unlike showSplash.
                            splashAd.show(getActivity(), splashAdView);
                        } else {
                            splashAd.loadAd();
                        }
                    }
                }
            }
        });
    }

    // 隐藏开屏广告
    @Override
    public void hideSplash() {
        JGSdkLog.log("TopOnUtil","TopOnUtil 隐藏开屏广告");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TopOnUtil.this) {
                        try {
                            if(splashAdView !=null){
                                // Hiding destroys the splash ad and nulls it, so checkSplash and
                                // showSplash report nothing until loadSplashShow loads again.
                                splashAdView.removeAllViews();
                                if(splashAd != null){
                                    splashAd.onDestory();
                                    splashAd = null;
                                }
                                // The container is kept but hidden; showSplash makes it visible
                                // again before showing.
                                splashAdView.setVisibility(View.GONE);
                                JGSdkLog.log("TopOnUtil","TopOnUtil 隐藏开屏广告 OK");
                            }
                        }catch (Exception e){
                            splashAd = null;
                            splashAdView.setVisibility(View.GONE);
                            JGSdkLog.log("TopOnUtil","TopOnUtil 隐藏开屏广告 error:"+e.getMessage());
                        }
                    }
                }
            });
        }
    }

    // 显示开屏广告
    @Override
    public void showSplash() {
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (TopOnUtil.this) {
                    // Needs a splash created by loadSplashShow; a null or not-ready ad is only
                    // logged.
                    if (splashAd != null) {
                        if (splashAd.isAdReady()) {
                            JGSdkLog.log("TopOnUtil","TopOnUtil 显示开屏广告");
                            splashAdView.setVisibility(View.VISIBLE);
                            splashAd.show(getActivity(), splashAdView);
                        } else {
                            JGSdkLog.log("TopOnUtil","TopOnUtil 当前没有可以显示开屏广告  00");
                        }
                    }else{
                        JGSdkLog.log("TopOnUtil","TopOnUtil 当前没有可以显示开屏广告");
                    }
                }
            }
        });
    }

    // 检测开屏广告状态
    @Override
    public boolean checkSplash() {
        // Reads readiness on the calling thread and logs only when it returns true.
        if(splashAd != null && splashAd.isAdReady()){
            JGSdkLog.log("TopOnUtil","TopOnUtil 当前可以显示开屏广告");
            return true;
        }
        return false;
    }

    /**
     * Code 0 with positive width and height gives that custom size; codes 2, 3, 5 and 6 give the
     * fixed presets; 7 gives the full screen width by 250, or the param height if positive;
     * anything else, including 0 without dimensions, gives 320x50.
     */
    public BSize getBannerSize(BannerParam bannerParam){
        if(bannerParam.getBannerSize() == 0 && bannerParam.getWidth() >0 && bannerParam.getHeight() > 0){
            return new BSize(bannerParam.getWidth(),bannerParam.getHeight());
        }else if(bannerParam.getBannerSize() == 2){
            return BSize.LARGE_BANNER;
        }else if(bannerParam.getBannerSize() == 3){
            return BSize.MEDIUM_RECTANGLE;
        }else if(bannerParam.getBannerSize() == 5){
            return BSize.FULL_BANNER;
        }else if(bannerParam.getBannerSize() == 6){
            return BSize.LEADERBOARD;
        }else if(bannerParam.getBannerSize() == 7){
            // 屏幕全宽，高度默认250
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            int width = dm.widthPixels;
            // For code 7, e.g. a 1080 px wide screen and no param height gives 1080x250.
            int height = 250;
            if(bannerParam.getHeight()>0){
                height = bannerParam.getHeight();
            }
            return new BSize(width,height);
        }else{
            return BSize.BANNER;
        }
    }

    /**
     *
     * 返回当前传入的activity 引用
     *
     * @return activity
     */
    public Activity getActivity(){
        // A ClassCastException is thrown here if the context given to the constructor is not an
        // Activity.
        return (Activity)context;
    }

    /**
     * Builds the mediation request object named by the param's class name through reflection,
     * using the param's extra values as constructor arguments.
     */
    public ATMediationRequestInfo createRequestInfo(BaseParam param){
        ATMediationRequestInfo req = null;
        try {
            if (param.getRequestExtrs() != null && param.getRequestExtrs().length > 0) {
                int length = param.getRequestExtrs().length;
                Class[] classes = new Class[length];
                for(int index=0;index<length;index++){
                    // Argument types are the runtime classes of the extras, so the target must
                    // declare a public constructor with exactly those types; a primitive int
                    // parameter, for example, does not match a boxed Integer extra.
                    classes[index] = param.getRequestExtrs()[index].getClass();
                }
                Constructor constructorRequest = Class.forName(param.getRequestClass()).getConstructor(classes);
                req = (ATMediationRequestInfo)constructorRequest.newInstance(param.getRequestExtrs());
            }else{
                // With no extras, the public no-argument constructor is used.
                req =  (ATMediationRequestInfo)Class.forName(param.getRequestClass()).newInstance();
            }
        } catch (Exception e) {
            // Any lookup, cast or construction failure is printed and null is returned, and that
            // null is passed to the ATSplashAd constructor as is.
            e.printStackTrace();
        }

        return req;
    }

    /**
     * Width and height pair that loadBanner uses directly as pixel sizes for the banner's layout
     * params.
     */
    public static class BSize{
        /**
         * Shared static instances returned by getBannerSize; they are not final and have setters,
         * so changing one changes it for every later caller.
         */
        public static BSize LARGE_BANNER = new BSize(320,100);
        public static BSize MEDIUM_RECTANGLE = new BSize(300,250);
        public static BSize FULL_BANNER = new BSize(468,60);
        public static BSize LEADERBOARD = new BSize(728,90);
        public static BSize WIDE_SKYSCRAPER = new BSize(160,600);
        public static BSize BANNER = new BSize(320,50);

        private int width;
        private int height;

        public BSize(){

        }

        public BSize(int width,int height){
            this.width = width;
            this.height = height;
        }

        public int getHeight(){
            return height;
        }

        public void setHeight(int height){
            this.height = height;
        }

        public int getWidth(){
            return width;
        }

        public void setWidth(int width){
            this.width = width;
        }
    }
}
