/*
 * Reports TopOn interstitial callbacks as "interstitial" events and keeps the platform's
 * isLoadInterstitial flag in step with them.
 */
package com.hy.jgsdk.ad.topon.listener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.hy.jgsdk.ad.AdEvent;
import com.hy.jgsdk.ad.AdUtil;

// isLoadInterstitial: 已就绪（加载成功，未关闭）
public class InterstitialListener implements ATInterstitialListener {
    @Override
    public void onInterstitialAdLoaded() {
        // The flag is set before the event is sent, so it is already true when Unity hears
        // adLoaded; showing leaves it true until the close callback clears it.
        AdUtil.Instance().getAd().isLoadInterstitial = true;
        AdEvent.Instance().adLoaded("interstitial");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError e) {
        AdUtil.Instance().getAd().isLoadInterstitial = false;
        // The string error code is parsed to an int for the failure payload.
        AdEvent.Instance().adLoadFailed("interstitial", Integer.parseInt(e.getCode()), e.getDesc());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo info) {
        AdEvent.Instance().adShown("interstitial");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo info) {
        AdUtil.Instance().getAd().isLoadInterstitial = false;
        AdEvent.Instance().adClosed("interstitial");
    }
}
