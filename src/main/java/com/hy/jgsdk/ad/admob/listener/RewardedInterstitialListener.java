/*
 * Receives AdMob rewarded-interstitial load results and reports them under "rewarded", the same
 * name the rewarded-video listener uses, so load, show and close events do not tell the two apart.
 */
package com.hy.jgsdk.ad.admob.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.hy.jgsdk.ad.AdUtil;

public class RewardedInterstitialListener extends RewardedInterstitialAdLoadCallback {
    /**
     * Clearing passes null through setRewardedInterstitialAd, which leaves any stored rewarded
     * video untouched.
     */
    private final FullScreenListener show = new FullScreenListener("rewarded",
            () -> AdUtil.Instance().getAd().setRewardedInterstitialAd(null));

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        AdUtil.Instance().getAd().setRewardedInterstitialAd(ad);
        ad.setFullScreenContentCallback(show);
        show.loaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        show.failed(error);
    }
}
