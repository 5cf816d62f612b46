/*
 * Holds the ad setup that Gson parses from the JSON given to AdUtil.Init, which reads network to
 * choose between the TopOn and AdMob implementations. The scalar settings have getters only, so
 * they stay as parsed. The five parameter objects also have setters, so they can be swapped after
 * parsing. Any key missing from the JSON leaves its field at the Java default: null for strings,
 * arrays and objects, and false for booleans.
 */
package com.hy.jgsdk.ad;

import com.hy.jgsdk.ad.vo.BannerParam;
import com.hy.jgsdk.ad.vo.InterstitialParam;
import com.hy.jgsdk.ad.vo.RewardedParam;
import com.hy.jgsdk.ad.vo.SplashParam;

import java.io.Serializable;

public class AdConfig implements Serializable {
    // 广告平台：admob 或 topon
    private String network;
    private boolean debug;
    // CCPA 隐私字符串
    private String iab;
    // 受限数据处理
    private boolean grdp;
    // 中介平台
    private String[] adIntermediary;
    /**
     * Account and placement ids are kept as raw strings, and nothing here checks them, so an id
     * absent from the JSON stays null.
     */
    private String appId;
    private String key;
    private String bId;
    private String insertId;
    private String insertVideoId;
    private String rewardedVideoId;
    private String insertRewardedVideoId;
    private String openScreenId;
    /**
     * Per-format load flags; a key left out of the JSON reads as false.
     */
    private boolean loadInterstitial;
    private boolean loadVideoInterstitial;
    private boolean loadRewarded;
    private boolean loadSplash;
    /**
     * Default parameters per format: AdUtil.param turns an empty call-time argument into null,
     * which lets the platform fall back on these.
     */
    private BannerParam bannerParam;
    private InterstitialParam interstitialParam;
    /**
     * Video interstitials reuse InterstitialParam, so they carry the same type selector as plain
     * interstitials.
     */
    private InterstitialParam videoIntersParam;
    private RewardedParam rewardedParam;
    private SplashParam splashParam;

    public String getNetwork() {
        return network;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getIab() {
        return iab;
    }

    public boolean isGrdp() {
        return grdp;
    }

    public String[] getAdIntermediary() {
        return adIntermediary;
    }

    public String getAppId() {
        return appId;
    }

    public String getKey() {
        return key;
    }

    public String getbId() {
        return bId;
    }

    public String getInsertId() {
        return insertId;
    }

    public String getInsertVideoId() {
        return insertVideoId;
    }

    public String getRewardedVideoId() {
        return rewardedVideoId;
    }

    public String getInsertRewardedVideoId() {
        return insertRewardedVideoId;
    }

    public String getOpenScreenId() {
        return openScreenId;
    }

    public boolean isLoadInterstitial() {
        return loadInterstitial;
    }

    public boolean isLoadVideoInterstitial() {
        return loadVideoInterstitial;
    }

    public boolean isLoadRewarded() {
        return loadRewarded;
    }

    public boolean isLoadSplash() {
        return loadSplash;
    }

    public BannerParam getBannerParam() {
        return bannerParam;
    }

    /**
     * Replaces the banner default at runtime; the setters below do the same for the other formats.
     */
    public void setBannerParam(BannerParam bannerParam) {
        this.bannerParam = bannerParam;
    }

    public InterstitialParam getInterstitialParam() {
        return interstitialParam;
    }

    public void setInterstitialParam(InterstitialParam interstitialParam) {
        this.interstitialParam = interstitialParam;
    }

    public InterstitialParam getVideoIntersParam() {
        return videoIntersParam;
    }

    public void setVideoIntersParam(InterstitialParam videoIntersParam) {
        this.videoIntersParam = videoIntersParam;
    }

    public RewardedParam getRewardedParam() {
        return rewardedParam;
    }

    public void setRewardedParam(RewardedParam rewardedParam) {
        this.rewardedParam = rewardedParam;
    }

    public SplashParam getSplashParam() {
        return splashParam;
    }

    public void setSplashParam(SplashParam splashParam) {
        this.splashParam = splashParam;
    }
}
