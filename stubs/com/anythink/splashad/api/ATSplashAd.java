// Stand-in for TopOn's ATSplashAd: fetches a splash in 1 s (past a shorter timeout: loaded "isTimeout"),
// shows it in the given container (here a solid green block) for 5 s, then dismisses it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATSplashAd {
    private static final int FETCH = 1000, SHOW = 5000;
    private final String id;
    private final ATMediationRequestInfo request;
    private final ATSplashAdListener l;
    private final int timeout;
    private Map<String, Object> localExtra;
    private boolean ready;
    public ATSplashAd(Context c, String id, ATMediationRequestInfo r, ATSplashAdListener l) { this(c, id, r, l, 0); }
    public ATSplashAd(Context c, String id, ATMediationRequestInfo r, ATSplashAdListener l, int timeout) {
        this.id = id;
        request = r;
        this.l = l;
        this.timeout = timeout;
    }
    public void setLocalExtra(Map<String, Object> extra) { localExtra = extra; }
    public void loadAd() {
        // The extras and mediation request are only logged and never shape the ad, unlike the real
        // SDK.
        ATSDK.log("splash timeout " + timeout + " extra " + localExtra + " request " + request);
        ATSDK.load(this, id, FETCH, e -> {
            ready = e == null;
            if (ready) l.onAdLoaded(timeout > 0 && timeout < FETCH);
            else l.onNoAdError(e);
        });
    }
    public boolean isAdReady() { return ready; }
    public void show(Activity activity, ViewGroup container) {
        if (!ready) return;
        ready = false;
        ATSDK.post(this, 0, () -> {
            View content = new View(activity);
            content.setBackgroundColor(0xFF2E7D32);
            container.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            l.onAdShow(null);
        });
        ATSDK.post(this, SHOW, () -> l.onAdDismiss(null));
    }
    public void onDestory() { ATSDK.cancel(this); }
}
