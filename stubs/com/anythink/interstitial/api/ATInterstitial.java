// Stand-in for TopOn's ATInterstitial: loads a placement's interstitial; show reports shown, then closed.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;

public class ATInterstitial {
    private final String id;
    private ATInterstitialListener l;
    private boolean ready;
    public ATInterstitial(Context context, String id) { this.id = id; }
    public void setAdListener(ATInterstitialListener l) { this.l = l; }
    public void load() {
        ATSDK.load(this, id, 0, e -> {
            ready = e == null;
            if (ready) l.onInterstitialAdLoaded();
            else l.onInterstitialAdLoadFail(e);
        });
    }
    public boolean isAdReady() { return ready; }
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATSDK.post(this, 0, () -> {
            // Closed follows shown at once, info null; the real SDK waits for the user.
            l.onInterstitialAdShow(null);
            l.onInterstitialAdClose(null);
        });
    }
}
