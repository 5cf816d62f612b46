// Stand-in for TopOn's ATRewardVideoAd: loads a placement's rewarded video; show reports start, the reward
// (the default scenario: 1 "reward"), then closed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATRewardVideoAd {
    private final String id;
    private ATRewardVideoListener l;
    private boolean ready;
    public ATRewardVideoAd(Context context, String id) { this.id = id; }
    public void setAdListener(ATRewardVideoListener l) { this.l = l; }
    public void load() {
        ATSDK.load(this, id, 0, e -> {
            ready = e == null;
            if (ready) l.onRewardedVideoAdLoaded();
            else l.onRewardedVideoAdFailed(e);
        });
    }
    public boolean isAdReady() { return ready; }
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo("reward", 1);
        ATSDK.post(this, 0, () -> {
            // Start, reward and close fire together at once; in the real SDK they follow the
            // user's viewing.
            l.onRewardedVideoAdPlayStart(info);
            l.onReward(info);
            l.onRewardedVideoAdClosed(info);
        });
    }
}
