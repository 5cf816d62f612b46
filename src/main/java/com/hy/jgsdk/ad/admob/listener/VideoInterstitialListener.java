/*
 * Mirrors the interstitial load listener for video interstitials: the loaded ad goes to
 * setVideoInterstitialAd and events use the name "videoInterstitial", so the two interstitial
 * kinds are stored and reported separately.
 */
package com.hy.jgsdk.ad.admob.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.hy.jgsdk.ad.AdUtil;
import com.hy.jgsdk.ad.vo.InterstitialParam;

public class VideoInterstitialListener extends InterstitialAdLoadCallback {
    private final FullScreenListener show = new FullScreenListener("videoInterstitial",
            () -> AdUtil.Instance().getAd().setVideoInterstitialAd(null));

    public VideoInterstitialListener(InterstitialParam param) {
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The ad is stored and its show callback registered before the announcement, so the ad is
        // in place by the time Unity hears adLoaded.
        AdUtil.Instance().getAd().setVideoInterstitialAd(ad);
        ad.setFullScreenContentCallback(show);
        show.loaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        show.failed(error);
    }
}
