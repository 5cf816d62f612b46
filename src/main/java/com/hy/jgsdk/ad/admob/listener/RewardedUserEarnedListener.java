/*
 * Reports an AdMob reward as an adReward event named "rewarded", adding the fixed type given at
 * construction to the reward's type string and amount.
 */
package com.hy.jgsdk.ad.admob.listener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.hy.jgsdk.ad.AdEvent;

public class RewardedUserEarnedListener implements OnUserEarnedRewardListener {
    // 1 激励视频，2 插屏激励视频
    private final int type;

    public RewardedUserEarnedListener(int type) {
        this.type = type;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        AdEvent.Instance().adReward("rewarded", type, item.getType(), item.getAmount());
    }
}
