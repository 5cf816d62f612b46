// Not an SDK class: what this stand-in for Google Mobile Ads shares. Its small ad server answers a load by the ad
// unit id (an empty or missing one fails, any other is served); a full-screen ad shows once; callbacks come on the
// main thread, as the SDK's do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class StandInAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown;

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // null when an ad is served
    public static LoadAdError serve(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError(1, "Invalid request: missing ad unit ID") : null;
    }

    protected static <T extends StandInAd> void load(String adUnitId, AdLoadCallback<T> cb, T ad) {
        post(() -> {
            LoadAdError e = serve(adUnitId);
            if (e == null) cb.onAdLoaded(ad);
            else cb.onAdFailedToLoad(e);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback c) {
        callback = c;
    }

    // the user watches the ad (earning its reward, if any) and closes it
    protected void present(OnUserEarnedRewardListener earned) {
        boolean again = shown;
        shown = true;
        post(() -> {
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            if (earned != null) earned.onUserEarnedReward(new RewardItem("Reward", 1));
            callback.onAdDismissedFullScreenContent();
        });
    }
}
