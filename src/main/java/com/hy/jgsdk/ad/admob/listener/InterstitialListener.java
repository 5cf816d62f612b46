/*
 * Receives AdMob interstitial load results, stores the loaded ad on the active platform and
 * reports its events as "interstitial".
 */
package com.hy.jgsdk.ad.admob.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hy.jgsdk.ad.AdUtil;
import com.hy.jgsdk.ad.vo.InterstitialParam;

public class InterstitialListener extends InterstitialAdLoadCallback {
    private final FullScreenListener show = new FullScreenListener("interstitial",
            () -> AdUtil.Instance().getAd().setInterstitialAd(null));

    public InterstitialListener(InterstitialParam param) {
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is stored and given its show callback before loaded is announced, so a show
        // requested in response to that event finds both in place.
        AdUtil.Instance().getAd().setInterstitialAd(ad);
        ad.setFullScreenContentCallback(show);
        show.loaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        show.failed(error);
    }
}
