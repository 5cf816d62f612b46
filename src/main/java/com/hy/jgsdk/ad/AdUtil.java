/*
 * Single entry point that parses the AdConfig JSON, chooses one BaseAd implementation and forwards
 * each ad call to it. Init must run first, because it sets the AdEvent platform, parses the config
 * and assigns ad, and the forwarding methods all dereference ad. Call-time parameters arrive as
 * JSON strings and are turned into the matching parameter class, or into null when empty, before
 * they are forwarded.
 */
package com.hy.jgsdk.ad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hy.jgsdk.JGSdkLog;
import com.hy.jgsdk.ad.admob.AdMobUtil;
import com.hy.jgsdk.ad.topon.TopOnUtil;
import com.hy.jgsdk.ad.vo.BannerParam;
import com.hy.jgsdk.ad.vo.InterstitialParam;
import com.hy.jgsdk.ad.vo.RewardedParam;
import com.hy.jgsdk.ad.vo.SplashParam;

import java.util.Map;

public class AdUtil {
    private static AdUtil _instance;
    private AdConfig config;
    private BaseAd ad;

    /**
     * Lazily creates the one shared instance, which the listeners also reach through getAd.
     */
    public static AdUtil Instance() {
        if (_instance == null)
            _instance = new AdUtil();
        return _instance;
    }

    // the config carries the ad ids and keys, so it is not logged
    public void Init(int platform, String json) {
        JGSdkLog.log("AdUtil", "init");
        AdEvent.Instance().Init(platform);
        config = new Gson().fromJson(json, AdConfig.class);
        // Matching ignores case, so "TopOn" and "TOPON" both pick TopOnUtil; any other value, null
        // included, only logs and leaves ad as it was, which is null on a first Init.
        if ("topon".equalsIgnoreCase(config.getNetwork())) {
            ad = new TopOnUtil();
        } else if ("admob".equalsIgnoreCase(config.getNetwork())) {
            ad = new AdMobUtil();
        } else {
            JGSdkLog.log("AdUtil", "未知广告平台：" + config.getNetwork());
        }
    }

    public AdConfig getConfig() {
        return config;
    }

    // 当前广告平台
    public BaseAd getAd() {
        return ad;
    }

    // 空参数返回 null，由广告平台使用配置中的参数
    private <T> T param(String json, Class<T> type) {
        // A non-empty string such as "{}" still parses to an object whose fields keep their Java
        // defaults, unlike null or "".
        if (json == null || json.equals(""))
            return null;
        return new Gson().fromJson(json, type);
    }

    public void loadBanner(String param) {
        ad.loadBanner(param(param, BannerParam.class));
    }

    public void showBanner(String param) {
        ad.showBanner(param(param, BannerParam.class));
    }

    public void hideBanner() {
        ad.hideBanner();
    }

    public void destroyBanner() {
        ad.destroyBanner();
    }

    public void loadInterstitial(String param) {
        ad.loadInterstitial(param(param, InterstitialParam.class));
    }

    public void showInterstitial() {
        ad.showInterstitial();
    }

    /**
     * Readiness checks return whatever the platform reports; no state is kept here.
     */
    public boolean checkInterstitialState() {
        return ad.checkInterstitialState();
    }

    public void loadVideoInterstitial(String param) {
        ad.loadVideoInterstitial(param(param, InterstitialParam.class));
    }

    public void showVideoInterstitial() {
        ad.showVideoInterstitial();
    }

    public boolean checkVideoInterstitialState() {
        return ad.checkVideoInterstitialState();
    }

    public void loadRewardedVideo(String param) {
        ad.loadRewardedVideo(param(param, RewardedParam.class));
    }

    public void showRewarded() {
        ad.showRewarded();
    }

    public boolean checkRewardedState() {
        return ad.checkRewardedState();
    }

    public void mediationTest() {
        ad.mediationTest();
    }

    public String test(String str) {
        return ad.test(str);
    }

    /**
     * Channel, version, custom-map, splash and test calls reach BaseAd methods whose default only
     * logs, so they act only where the platform overrides them.
     */
    public void setChannel(String channel) {
        ad.setChannel(channel);
    }

    public void setSubChannel(String subchannel) {
        ad.setSubChannel(subchannel);
    }

    public String versionName() {
        return ad.versionName();
    }

    public void initCustomMap(String customMap) {
        ad.initCustomMap(map(customMap));
    }

    public void initPlacementCustomMap(String placementId, String customMap) {
        ad.initPlacementCustomMap(placementId, map(customMap));
    }

    /**
     * Gson reads untyped JSON into Object values, so numbers arrive as Double: {"level":3} maps
     * level to 3.0.
     */
    private Map<String, Object> map(String json) {
        return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public void loadSplashShow(String param) {
        ad.loadSplashShow(param(param, SplashParam.class));
    }

    public void hideSplash() {
        ad.hideSplash();
    }

    public void showSplash() {
        ad.showSplash();
    }

    public boolean checkSplash() {
        return ad.checkSplash();
    }
}
