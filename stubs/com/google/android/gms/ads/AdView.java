// Stand-in for Google Mobile Ads' AdView: a banner; a served ad's content (here a solid blue block of the ad's size)
// becomes its child.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {};
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unset id or size is not checked before loading; the real AdView throws IllegalStateException
     * at once.
     */
    public void loadAd(AdRequest request) {
        StandInAd.post(() -> {
            if (destroyed) return;
            LoadAdError e = StandInAd.serve(adUnitId);
            if (e != null) {
                adListener.onAdFailedToLoad(e);
                return;
            }
            View content = new View(getContext());
            content.setBackgroundColor(0xFF1A73E8);
            addView(content, new LayoutParams(px(adSize.getWidth()), px(adSize.getHeight())));
            adListener.onAdLoaded();
        });
    }

    private int px(int dp) {
        return dp < 0 ? dp : Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
