/*
 * Follows the same pattern as the TopOn interstitial listener for video interstitials: events use
 * "videoInterstitial" and the flag it keeps is isLoadVideoInterstitial, so both kinds can be ready
 * at once.
 */
package com.hy.jgsdk.ad.topon.listener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.hy.jgsdk.ad.AdEvent;
import com.hy.jgsdk.ad.AdUtil;

// isLoadVideoInterstitial: 已就绪（加载成功，未关闭）
public class VideoInterstitialListener implements ATInterstitialListener {
    @Override
    public void onInterstitialAdLoaded() {
        // The flag stays true from load until close or a failed reload; the show callback does not
        // touch it, so it still reads true during playback.
        AdUtil.Instance().getAd().isLoadVideoInterstitial = true;
        AdEvent.Instance().adLoaded("videoInterstitial");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError e) {
        AdUtil.Instance().getAd().isLoadVideoInterstitial = false;
        AdEvent.Instance().adLoadFailed("videoInterstitial", Integer.parseInt(e.getCode()), e.getDesc());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo info) {
        AdEvent.Instance().adShown("videoInterstitial");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo info) {
        AdUtil.Instance().getAd().isLoadVideoInterstitial = false;
        AdEvent.Instance().adClosed("videoInterstitial");
    }
}
