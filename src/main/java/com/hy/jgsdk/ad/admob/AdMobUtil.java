/*
 * Wraps the Google Mobile Ads SDK behind the BaseAd interface for banner, interstitial, video
 * interstitial and rewarded ads, with ad unit ids and default parameters read from the shared
 * AdUtil config. The constructor stores privacy settings, initializes MobileAds and, once
 * initialization completes, preloads whichever formats the config enables. Load calls check the
 * matching flag on the caller's thread, then post the SDK work to the main looper through
 * UIHandler. Loaded ad objects come back through the set...Ad methods, which also keep the isLoad
 * flags in step, and the show methods read those fields.
 */
package com.hy.jgsdk.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.hy.jgsdk.JGSdkLog;
import com.hy.jgsdk.ad.AdGrdp;
import com.hy.jgsdk.ad.AdUtil;
import com.hy.jgsdk.ad.BaseAd;
import com.hy.jgsdk.ad.admob.listener.BannerListener;
import com.hy.jgsdk.ad.admob.listener.InterstitialListener;
import com.hy.jgsdk.ad.admob.listener.RewardedInterstitialListener;
import com.hy.jgsdk.ad.admob.listener.RewardedUserEarnedListener;
import com.hy.jgsdk.ad.admob.listener.RewardedVideoListener;
import com.hy.jgsdk.ad.admob.listener.VideoInterstitialListener;
import com.hy.jgsdk.ad.vo.BannerParam;
import com.hy.jgsdk.ad.vo.InterstitialParam;
import com.hy.jgsdk.ad.vo.RewardedParam;
import com.unity3d.player.UnityPlayer;

import java.util.Random;

public class AdMobUtil extends BaseAd {
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, where the
     * views are built and the SDK load and show calls are made.
     */
    public Handler UIHandler;
    /**
     * Transparent container that is added to the activity's content once and reused across banner
     * loads; show and hide toggle its visibility, not the AdView's.
     */
    private FrameLayout bannerView;
    /**
     * Current banner inside bannerView; it is replaced on each load and destroyed on reload or in
     * destroyBanner.
     */
    private AdView bannerAd;

    /**
     * Ads that are ready to show, set through setInterstitialAd and setVideoInterstitialAd; null
     * means nothing is ready.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd videoInterstitialAd;

    /**
     * Two kinds of rewarded ad; showRewarded uses whichever is non-null and prefers rewardedAd
     * when both are held.
     */
    private RewardedAd rewardedAd;
    private RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Each flag mirrors whether its ad field is non-null and is written only by the setters below;
     * while a flag is true, the matching load method returns early so a ready ad is not reloaded.
     * One rewarded flag covers both rewarded fields.
     */
    private boolean isLoadInterstitial;
    private boolean isLoadVideoInterstitial;
    private boolean isLoadRewarded;

    /**
     * Uses the activity that Unity currently exposes as the context.
     */
    public AdMobUtil() {
        this(UnityPlayer.currentActivity);
    }
    /**
     * con must be an Activity, because getActivity casts it and the preferences, addContentView
     * and every SDK call go through that cast.
     */
    public AdMobUtil(Context con){
        context = con;
        UIHandler = new Handler(Looper.getMainLooper());
        // Stays empty unless an IAB string is configured; it is passed to each mediation network
        // further down, so this block has to run before the grdp block.
        String iabStr = "";
        if (AdUtil.Instance().getConfig().getIab() != null && !AdUtil.Instance().getConfig().getIab().equals("")) {
            //谷歌CCPA 加州隐私法案
            SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // commit writes synchronously, so the value is saved before MobileAds.initialize is
            // reached.
            editor.putString("IABUSPrivacy_String",AdUtil.Instance().getConfig().getIab());
            editor.commit();
            iabStr = AdUtil.Instance().getConfig().getIab();
        }
        // When this option is on, stores gad_rdp = 1 and forwards the same flag and iabStr to each
        // configured mediation network through AdGrdp; a null network list skips the forwarding,
        // but the preference is still written.
        if (AdUtil.Instance().getConfig().isGrdp()){
            SharedPreferences sharedPref = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("gad_rdp", 1);
            editor.commit();
            //针对中介平台统一设置
            if (AdUtil.Instance().getConfig().getAdIntermediary() != null){
                for (String network : AdUtil.Instance().getConfig().getAdIntermediary()){
                    AdGrdp.setGrdp(network,AdUtil.Instance().getConfig().isGrdp(),iabStr);
                }
            }
        }
        // Initialization is asynchronous, so preloading waits for this callback instead of running
        // from the constructor.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                JGSdkLog.log("ad_admob_init", "初始化状态：" + initializationStatus.getAdapterStatusMap());
                // 预加载
                if (AdUtil.Instance().getConfig().isLoadInterstitial()){
                    loadInterstitial(AdUtil.Instance().getConfig().getInterstitialParam());
                }
                if (AdUtil.Instance().getConfig().isLoadVideoInterstitial()){
                    loadVideoInterstitial(AdUtil.Instance().getConfig().getVideoIntersParam());
                }
                if (AdUtil.Instance().getConfig().isLoadRewarded()){
                    loadRewardedVideo(AdUtil.Instance().getConfig().getRewardedParam());
                }
            }
        });
    }

    @Override
    public void loadBanner(BannerParam bParam) {
        JGSdkLog.log("AdMobUtil","AdMobUtil 加载BANNER");
        if (bParam == null){
            bParam = AdUtil.Instance().getConfig().getBannerParam();
        }
        if (bParam == null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 请设置Banner 广告参数");
            return;
        }
        // isLoadBanner is inherited and is set to true as soon as loadAd is issued, not when an ad
        // arrives, so it stays true after the request until destroyBanner clears it.
        if (isLoadBanner){
            JGSdkLog.log("AdMobUtil","AdMobUtil BANNER 已加载请先销毁后在加载！");
            return;
        }
        // Effectively final copy that the anonymous Runnable can capture.
        BannerParam finalBParam = bParam;
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    //创建广告外框
                    if (bannerView == null){
                        bannerView = new FrameLayout(context);
                        bannerView.setBackgroundColor(Color.TRANSPARENT);//透明背景
                        FrameLayout.LayoutParams ap = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        getActivity().addContentView(bannerView,ap);
                    }

                    // With loadShow false the whole container is hidden, so the banner loads
                    // invisibly and appears only after showBanner; with true the container's
                    // current visibility is left unchanged.
                    if (!finalBParam.isLoadShow()){//预加载
                        bannerView.setVisibility(View.GONE);
                    }

                    // A leftover AdView is detached and destroyed before a new one takes its
                    // place.
                    if (bannerAd != null){
                        JGSdkLog.log("AdMobUtil","AdMobUtil bannerAd 重新加载！");
                        bannerView.removeView(bannerAd);
                        bannerAd.destroy();
                        bannerAd = null;
                    }

                    bannerAd = new AdView(getActivity());
                    // The banner unit id always comes from the config, not from bParam.
                    bannerAd.setAdUnitId(AdUtil.Instance().getConfig().getbId());
                    // The size has to be set before loadAd; getBannerSize shows how bParam maps to
                    // an AdSize.
                    bannerAd.setAdSize(getBannerSize(finalBParam));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // position 1 pins the banner to the top; any other value, including 0, pins it
                    // to the bottom.
                    params.gravity = finalBParam.getPosition() == 1 ? Gravity.TOP : Gravity.BOTTOM;

                    bannerView.addView(bannerAd, params);
                    // Fires when content is attached inside the AdView. The view is hidden at once
                    // and then made visible again, with a relayout, from a Runnable that runs
                    // after the current message on the main looper, once the child has been added.
                    bannerAd.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if (bannerAd != null){
                                bannerAd.setVisibility(View.GONE);
                            }
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (AdMobUtil.this){
                                        if (bannerAd != null){
                                            bannerAd.setVisibility(View.VISIBLE);
                                            bannerAd.requestLayout();
                                        }
                                        JGSdkLog.log("AdMobUtil","AdMobUtil 加载BANNER Ok");
                                    }
                                }
                            });
                        }
                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });

                    // BannerListener gets the AdView and the same parameters that the request is
                    // built from.
                    bannerAd.setAdListener(new BannerListener(bannerAd,finalBParam));
                    AdRequest adRequest = AdRequestUtil.getRequest(finalBParam);
                    bannerAd.loadAd(adRequest);
                    isLoadBanner = true;
                    JGSdkLog.log("AdMobUtil","AdMobUtil 加载BANNER 处理完成");
                }
            }
        });
    }

    @Override
    public void showBanner(BannerParam bParam) {
        JGSdkLog.log("AdMobUtil","AdMobUtil 显示banner");
        if (!isLoadBanner){
            JGSdkLog.log("AdMobUtil","AdMobUtil 当前未有加载成功的BANNER");
            return;
        }
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        try {
                            if (bannerView != null){
                                bannerView.setVisibility(View.VISIBLE);
                                JGSdkLog.log("AdMobUtil","AdMobUtil 显示banner ok");
                            }
                        }catch (Exception e){
                            JGSdkLog.log("AdMobUtil","AdMobUtil 显示banner error:" + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void hideBanner() {
        JGSdkLog.log("AdMobUtil","AdMobUtil 隐藏banner");
        if (!isLoadBanner){
            JGSdkLog.log("AdMobUtil","AdMobUtil 当前未有加载成功的BANNER");
            return;
        }
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        if (bannerView != null){
                            bannerView.setVisibility(View.GONE);
                        }
                        JGSdkLog.log("AdMobUtil","AdMobUtil 隐藏banner OK");
                    }
                }
            });
        }
    }

    @Override
    public void destroyBanner() {
        isLoadBanner = false;
        JGSdkLog.log("AdMobUtil","AdMobUtil 销毁banner");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        try {
                            if (bannerView != null){
                                bannerView.removeAllViews();
                                if (bannerAd != null){
                                    bannerAd.destroy();
                                    bannerAd = null;
                                }
                                // The container stays in the activity for reuse. Its visibility is
                                // reset to VISIBLE, so a following load with loadShow true is
                                // shown without calling showBanner.
                                bannerView.setVisibility(View.VISIBLE);
                                JGSdkLog.log("AdMobUtil","AdMobUtil 销毁banner OK");
                            }
                        }catch (Exception e){
                            JGSdkLog.log("AdMobUtil","AdMobUtil 销毁banner error:" + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadInterstitial(InterstitialParam interParam) {
        if (interParam == null){
            interParam = AdUtil.Instance().getConfig().getInterstitialParam();
        }else {
            AdUtil.Instance().getConfig().setInterstitialParam(interParam);
        }
        if (interParam == null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 请设置插屏 广告参数");
            return;
        }

        if (isLoadInterstitial){
            JGSdkLog.log("AdMobUtil","AdMobUtil 插屏广告已准备好先显示后在加载！");
            return;
        }
        synchronized (this){
            InterstitialParam finalInterParam = interParam;
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        JGSdkLog.log("AdMobUtil","AdMobUtil 开始加载插屏广告！type:" + finalInterParam.getType());

                        // Ad unit choice by type. Type 0 picks at random when both the plain and
                        // the video ids are set; otherwise it takes the plain id if that is set,
                        // else the video id. Type 1 takes the plain id if set, else the video id.
                        // Any other type takes the video id if set, else the plain id.
                        String insertId;
                        if (finalInterParam.getType() == 0){
                            if (AdUtil.Instance().getConfig().getInsertId() != null && !AdUtil.Instance().getConfig().getInsertId().equals("") && AdUtil.Instance().getConfig().getInsertVideoId() != null && !AdUtil.Instance().getConfig().getInsertVideoId().equals("")) {
                                Random random = new Random();
                                // nextInt(100) yields 0 to 99, so 0 to 49 pick the plain id and 50
                                // to 99 the video id, an even split; for example, 37 loads the
                                // plain unit and 50 loads the video unit.
                                int randNum = random.nextInt(100);
                                if (randNum < 50){
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 随机加载 普通插屏广告");
                                    insertId = AdUtil.Instance().getConfig().getInsertId();
                                }else {
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 随机加载 视频插屏广告");
                                    insertId = AdUtil.Instance().getConfig().getInsertVideoId();
                                }
                            }else {
                                if (AdUtil.Instance().getConfig().getInsertId() != null && !AdUtil.Instance().getConfig().getInsertId().equals("")){
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 加载 普通插屏广告");
                                    insertId = AdUtil.Instance().getConfig().getInsertId();
                                }else {
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 加载 视频插屏广告");
                                    insertId = AdUtil.Instance().getConfig().getInsertVideoId();
                                }
                            }
                        }else if (finalInterParam.getType() == 1){
                            if (AdUtil.Instance().getConfig().getInsertId() != null && !AdUtil.Instance().getConfig().getInsertId().equals("")) {
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 普通插屏广告");
                                insertId = AdUtil.Instance().getConfig().getInsertId();
                            }else {
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 视频插屏广告");
                                insertId = AdUtil.Instance().getConfig().getInsertVideoId();
                            }
                        }else {
                            if (AdUtil.Instance().getConfig().getInsertVideoId() != null && !AdUtil.Instance().getConfig().getInsertVideoId().equals("")) {
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 视频插屏广告");
                                insertId = AdUtil.Instance().getConfig().getInsertVideoId();
                            }else {
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 普通插屏广告");
                                insertId = AdUtil.Instance().getConfig().getInsertId();
                            }
                        }

                        AdRequest request = AdRequestUtil.getRequest(finalInterParam);
                        // The result arrives asynchronously in InterstitialListener; this method
                        // does not store the ad, and in this class interstitialAd changes only
                        // through setInterstitialAd.
                        InterstitialAd.load(getActivity(), insertId, request, new InterstitialListener(finalInterParam));
                    }
                }
            });
        }
    }

    @Override
    public void showInterstitial() {
        JGSdkLog.log("AdMobUtil","AdMobUtil 显示插屏广告");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        if (interstitialAd != null){
                            interstitialAd.show(getActivity());
                        }else {
                            JGSdkLog.log("AdMobUtil","AdMobUtil 当前未有加载成功的插屏广告");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setInterstitialAd(InterstitialAd obj) {
        if (obj == null){
            isLoadInterstitial = false;
        }else {
            isLoadInterstitial = true;
        }
        interstitialAd = obj;
    }

    @Override
    public boolean checkInterstitialState() {
        if (interstitialAd != null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 插屏广告状态：true");
            return true;
        }else {
            JGSdkLog.log("AdMobUtil","AdMobUtil 插屏广告状态：false");
            return false;
        }
    }

    @Override
    public void loadVideoInterstitial(InterstitialParam videoParam) {
        if (videoParam == null){
            videoParam = AdUtil.Instance().getConfig().getVideoIntersParam();
        }
        if (videoParam == null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 请设置视频插屏 广告参数");
            return;
        }

        if (isLoadVideoInterstitial){
            JGSdkLog.log("AdMobUtil","AdMobUtil 视频插屏广告已准备好先显示后在加载！");
            return;
        }

        synchronized (this){
            InterstitialParam finalVideoParam = videoParam;
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        JGSdkLog.log("AdMobUtil","AdMobUtil 开始加载视频插屏广告！");
                        String insertId = AdUtil.Instance().getConfig().getInsertVideoId();
                        AdRequest request = AdRequestUtil.getRequest(finalVideoParam);
                        // The result goes to VideoInterstitialListener, and in this class
                        // videoInterstitialAd changes only through setVideoInterstitialAd.
                        InterstitialAd.load(getActivity(), insertId, request, new VideoInterstitialListener(finalVideoParam));
                    }
                }
            });
        }
    }

    @Override
    public void showVideoInterstitial() {
        JGSdkLog.log("AdMobUtil","AdMobUtil 显示视频插屏广告");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        // Shows the video interstitial only if one is held; a null field just
                        // logs.
                        if (videoInterstitialAd != null){
                            videoInterstitialAd.show(getActivity());
                        }else {
                            JGSdkLog.log("AdMobUtil","AdMobUtil 当前未有加载成功的视频插屏广告");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setVideoInterstitialAd(InterstitialAd obj) {
        if (obj == null){
            isLoadVideoInterstitial = false;
        }else {
            isLoadVideoInterstitial = true;
        }
        videoInterstitialAd = obj;
    }

    @Override
    public boolean checkVideoInterstitialState() {
        if (videoInterstitialAd != null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 视频插屏广告状态：true");
            return true;
        }else {
            JGSdkLog.log("AdMobUtil","AdMobUtil 视频插屏广告状态：false");
            return false;
        }
    }

    @Override
    public void loadRewardedVideo(RewardedParam rParam) {
        if (rParam == null){
            rParam = AdUtil.Instance().getConfig().getRewardedParam();
        }else {
            AdUtil.Instance().getConfig().setRewardedParam(rParam);
        }
        if (rParam == null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 请设置视频插屏 广告参数");
            return;
        }
        if (isLoadRewarded){
            JGSdkLog.log("AdMobUtil","AdMobUtil 激励视频已准备好先显示后在加载！");
            return;
        }

        synchronized (this){
            RewardedParam finalRParam = rParam;
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        JGSdkLog.log("AdMobUtil","AdMobUtil 开始加载激励视频广告！");
                        // Type 0 picks at random when both ids are set, where nextInt(100) from 0
                        // to 49 chooses the plain unit and 50 to 99 the rewarded interstitial
                        // unit; otherwise it takes plain if that id is set, else rewarded
                        // interstitial. Type 1 prefers the plain unit, and any other type prefers
                        // the rewarded interstitial unit.
                        if (finalRParam.getType() == 0){
                            if (AdUtil.Instance().getConfig().getRewardedVideoId() != null && !AdUtil.Instance().getConfig().getRewardedVideoId().equals("") && AdUtil.Instance().getConfig().getInsertRewardedVideoId() != null && !AdUtil.Instance().getConfig().getInsertRewardedVideoId().equals("")) {
                                Random random = new Random();
                                int randNum = random.nextInt(100);
                                if (randNum < 50){
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 随机加载 普通激励视频广告");
                                    loadRvideo(finalRParam);
                                }else {
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 随机加载 插屏激励视频广告");
                                    loadIntersRvideo(finalRParam);
                                }
                            }else {
                                if (AdUtil.Instance().getConfig().getRewardedVideoId() != null && !AdUtil.Instance().getConfig().getRewardedVideoId().equals("")){
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 加载 普通激励视频广告");
                                    loadRvideo(finalRParam);
                                }else {
                                    JGSdkLog.log("AdMobUtil","AdMobUtil 加载 插屏激励视频广告");
                                    loadIntersRvideo(finalRParam);
                                }
                            }
                        }else if (finalRParam.getType() == 1){
                            if (AdUtil.Instance().getConfig().getRewardedVideoId() != null && !AdUtil.Instance().getConfig().getRewardedVideoId().equals("")) {
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 普通激励视频广告");
                                loadRvideo(finalRParam);
                            }else {
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 插屏激励视频广告");
                                loadIntersRvideo(finalRParam);
                            }
                        }else {
                            if (AdUtil.Instance().getConfig().getInsertRewardedVideoId() != null && !AdUtil.Instance().getConfig().getInsertRewardedVideoId().equals("")) {
                                //加载插屏激励视频
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 插屏激励视频广告");
                                loadIntersRvideo(finalRParam);
                            }else {
                                //加载普通激励视频
                                JGSdkLog.log("AdMobUtil","AdMobUtil 加载 普通激励视频广告");
                                loadRvideo(finalRParam);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showRewarded() {
        JGSdkLog.log("AdMobUtil","AdMobUtil 显示激励视频广告");
        synchronized (this){
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AdMobUtil.this){
                        if (rewardedAd != null){
                            rewardedAd.show(getActivity(), new RewardedUserEarnedListener(1));
                            JGSdkLog.log("AdMobUtil","AdMobUtil 显示 正常激励视频广告");
                        }else if (rewardedInterstitialAd != null){
                            rewardedInterstitialAd.show(getActivity(), new RewardedUserEarnedListener(2));
                            JGSdkLog.log("AdMobUtil","AdMobUtil 显示 插屏激励视频广告");
                        }else {
                            JGSdkLog.log("AdMobUtil","AdMobUtil 当前没有激励视频可以显示");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setRewardedAd(RewardedAd obj) {
        rewardedAd = obj;
        if(rewardedAd == null && rewardedInterstitialAd == null){
            isLoadRewarded = false;
        }else {
            isLoadRewarded = true;
        }
    }

    @Override
    public void setRewardedInterstitialAd(RewardedInterstitialAd obj) {
        rewardedInterstitialAd = obj;
        if(rewardedAd == null && rewardedInterstitialAd == null){
            isLoadRewarded = false;
        }else {
            isLoadRewarded = true;
        }
    }

    @Override
    public boolean checkRewardedState() {
        if(rewardedAd == null && rewardedInterstitialAd == null){
            JGSdkLog.log("AdMobUtil","AdMobUtil 激励视频广告状态：false");
            return false;
        }else {
            JGSdkLog.log("AdMobUtil","AdMobUtil 激励视频广告状态：true");
            return true;
        }
    }

    /**
     * Called from the Runnable posted by loadRewardedVideo, so it already runs on the UI thread;
     * results go to RewardedVideoListener.
     */
    private void loadRvideo(RewardedParam rParam) {
        AdRequest request = AdRequestUtil.getRequest(rParam);
        RewardedAd.load(getActivity(), AdUtil.Instance().getConfig().getRewardedVideoId(),request, new RewardedVideoListener());
    }
    /**
     * Works like loadRvideo but for the rewarded interstitial unit, with results going to
     * RewardedInterstitialListener.
     */
    private void loadIntersRvideo(RewardedParam rParam) {
        AdRequest request = AdRequestUtil.getRequest(rParam);
        RewardedInterstitialAd.load(getActivity(),AdUtil.Instance().getConfig().getInsertRewardedVideoId(),request, new RewardedInterstitialListener());
    }

    @Override
    public String test(String str) {
        Log.i("AdMobUtil","AdMobUtil测试："+str);
        return "AdMobUtil测试返回："+str;
    }

    @Override
    public void mediationTest() {
        MediationTestSuite.launch(getActivity());
    }

    /**
     * Maps bParam to an AdSize and defaults to AdSize.BANNER. Code 0 uses the custom width and
     * height only when both are positive; codes 2 to 6 pick fixed standard sizes; code 7 computes
     * an anchored adaptive size from the screen width. Any other code, including 1, or a 0 with a
     * non-positive dimension, keeps the default.
     */
    public AdSize getBannerSize(BannerParam bParam){
        AdSize sizes = AdSize.BANNER;
        if (bParam.getBannerSize() == 0 && bParam.getWidth() > 0 && bParam.getHeight() > 0){
            sizes = new AdSize(bParam.getWidth(),bParam.getHeight());
        }
        //320 * 100
        else if (bParam.getBannerSize() == 2){
            sizes = AdSize.LARGE_BANNER;
        }
        //300 * 250
        else if (bParam.getBannerSize() == 3){
            sizes = AdSize.MEDIUM_RECTANGLE;
        }
        else if (bParam.getBannerSize() == 4){
            sizes = AdSize.SEARCH;
        }
        //大图468 * 60
        else if (bParam.getBannerSize() == 5){
            sizes = AdSize.FULL_BANNER;
        }
        //平板尺寸728 * 90
        else if (bParam.getBannerSize() == 6){
            sizes = AdSize.LEADERBOARD;
        }
        //自适应尺寸，按屏幕宽度计算
        else if (bParam.getBannerSize() == 7){
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Pixels divided by density give the width in dp, truncated by the int cast; for
            // example, 1080 px at density 2.75 is 392.7, so 392 dp is passed to the adaptive size
            // call.
            int adWidth = (int)(widthPixels / density);

            sizes = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
        }
        return sizes;
    }

    /**
     * Casts the stored context without a check; a context that is not an Activity throws
     * ClassCastException on the first call that needs it.
     */
    public Activity getActivity(){
        return (Activity) context;
    }
}
