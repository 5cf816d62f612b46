// Stand-in for TopOn's ATSplashAdListener: loaded (late if past the timeout), no ad, shown, dismissed.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);
    void onNoAdError(AdError error);
    void onAdShow(ATAdInfo info);
    void onAdDismiss(ATAdInfo info);
}
