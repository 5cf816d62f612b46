/*
 * Defines the contract every ad platform implements: load, show and check for banners,
 * interstitials, video interstitials and rewarded ads, plus a mediation test. Hooks that only one
 * platform has come with defaults that log through unsupported and, where a value is expected,
 * return null or false, so AdUtil can forward any call to either platform. The public flags are
 * shared with listener classes, which set and clear them as callbacks arrive.
 */
package com.hy.jgsdk.ad;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.hy.jgsdk.JGSdkLog;
import com.hy.jgsdk.ad.vo.BannerParam;
import com.hy.jgsdk.ad.vo.InterstitialParam;
import com.hy.jgsdk.ad.vo.RewardedParam;
import com.hy.jgsdk.ad.vo.SplashParam;

import java.util.Map;

public abstract class BaseAd {
    public Context context;
    /**
     * The AdMob banner listener resets isLoadBanner to false when loading fails; the TopOn
     * listeners set the two interstitial flags on load and clear them on failure or close.
     */
    public boolean isLoadBanner;
    public boolean isShowBanner;
    public boolean isLoadInterstitial;
    public boolean isLoadVideoInterstitial;

    public abstract void loadBanner(BannerParam param);

    public abstract void showBanner(BannerParam param);

    public abstract void hideBanner();

    public abstract void destroyBanner();

    public abstract void loadInterstitial(InterstitialParam param);

    public abstract void showInterstitial();

    public abstract boolean checkInterstitialState();

    public abstract void loadVideoInterstitial(InterstitialParam param);

    public abstract void showVideoInterstitial();

    public abstract boolean checkVideoInterstitialState();

    public abstract void loadRewardedVideo(RewardedParam param);

    public abstract void showRewarded();

    public abstract boolean checkRewardedState();

    public abstract void mediationTest();

    // 以下为单个平台才有的方法，其他平台仅记录日志
    protected void unsupported(String method) {
        // getClass().getSimpleName() names the concrete subclass, so a test call on TopOnUtil logs
        // "TopOnUtil 不支持 test".
        JGSdkLog.log("BaseAd", getClass().getSimpleName() + " 不支持 " + method);
    }

    // AdMob
    public void setInterstitialAd(InterstitialAd obj) {
        unsupported("setInterstitialAd");
    }

    public void setVideoInterstitialAd(InterstitialAd obj) {
        unsupported("setVideoInterstitialAd");
    }

    public void setRewardedAd(RewardedAd obj) {
        unsupported("setRewardedAd");
    }

    public void setRewardedInterstitialAd(RewardedInterstitialAd obj) {
        unsupported("setRewardedInterstitialAd");
    }

    /**
     * Returns null on platforms without an override, and checkSplash likewise returns false.
     */
    public String test(String str) {
        unsupported("test");
        return null;
    }

    // TopOn
    public void setChannel(String channel) {
        unsupported("setChannel");
    }

    public void setSubChannel(String subchannel) {
        unsupported("setSubChannel");
    }

    public String versionName() {
        unsupported("versionName");
        return null;
    }

    public void initCustomMap(Map<String, Object> customMap) {
        unsupported("initCustomMap");
    }

    public void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        unsupported("initPlacementCustomMap");
    }

    public void loadSplashShow(SplashParam param) {
        unsupported("loadSplashShow");
    }

    public void hideSplash() {
        unsupported("hideSplash");
    }

    public void showSplash() {
        unsupported("showSplash");
    }

    public boolean checkSplash() {
        unsupported("checkSplash");
        return false;
    }
}
