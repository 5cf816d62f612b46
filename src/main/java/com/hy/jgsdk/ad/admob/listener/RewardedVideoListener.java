/*
 * Receives AdMob rewarded-video load results, stores the ad on the active platform through
 * setRewardedAd and reports its events as "rewarded".
 */
package com.hy.jgsdk.ad.admob.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.hy.jgsdk.ad.AdUtil;

public class RewardedVideoListener extends RewardedAdLoadCallback {
    /**
     * Each listener instance has its own FullScreenListener, so its callbacks clear only the
     * rewarded-video slot.
     */
    private final FullScreenListener show = new FullScreenListener("rewarded",
            () -> AdUtil.Instance().getAd().setRewardedAd(null));

    @Override
    public void onAdLoaded(RewardedAd ad) {
        AdUtil.Instance().getAd().setRewardedAd(ad);
        ad.setFullScreenContentCallback(show);
        show.loaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        show.failed(error);
    }
}
