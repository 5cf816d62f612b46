/*
 * Reports TopOn rewarded-video callbacks as "rewarded" events; unlike the interstitial listeners,
 * it keeps no ready flag on the platform object.
 */
package com.hy.jgsdk.ad.topon.listener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.hy.jgsdk.ad.AdEvent;

public class RewardedVideoListener implements ATRewardVideoListener {
    @Override
    public void onRewardedVideoAdLoaded() {
        AdEvent.Instance().adLoaded("rewarded");
    }

    @Override
    public void onRewardedVideoAdFailed(AdError e) {
        // Load failures carry TopOn's string code, which is parsed to an int.
        AdEvent.Instance().adLoadFailed("rewarded", Integer.parseInt(e.getCode()), e.getDesc());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo info) {
        AdEvent.Instance().adShown("rewarded");
    }

    // type 1: 普通激励视频
    @Override
    public void onReward(ATAdInfo info) {
        // The reward type string and the amount come from the scenario reward name and number
        // carried in the ad info.
        AdEvent.Instance().adReward("rewarded", 1, info.getScenarioRewardName(), info.getScenarioRewardNumber());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo info) {
        AdEvent.Instance().adClosed("rewarded");
    }
}
