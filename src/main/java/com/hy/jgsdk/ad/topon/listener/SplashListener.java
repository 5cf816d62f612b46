/*
 * Reports TopOn splash callbacks as "splash" events and drives the platform's showSplash and
 * hideSplash.
 */
package com.hy.jgsdk.ad.topon.listener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;
import com.hy.jgsdk.ad.AdEvent;
import com.hy.jgsdk.ad.AdUtil;

public class SplashListener implements ATSplashAdListener {
    // 加载完成即显示；超时后才加载完成的留待 showSplash
    @Override
    public void onAdLoaded(boolean isTimeout) {
        // adLoaded is sent in both cases, so this event alone does not tell Unity whether the load
        // was late or on time.
        AdEvent.Instance().adLoaded("splash");
        if (!isTimeout)
            AdUtil.Instance().getAd().showSplash();
    }

    @Override
    public void onNoAdError(AdError e) {
        AdEvent.Instance().adLoadFailed("splash", Integer.parseInt(e.getCode()), e.getDesc());
    }

    @Override
    public void onAdShow(ATAdInfo info) {
        AdEvent.Instance().adShown("splash");
    }

    @Override
    public void onAdDismiss(ATAdInfo info) {
        // adClosed goes out before hideSplash runs, so the close event comes ahead of the splash
        // teardown.
        AdEvent.Instance().adClosed("splash");
        AdUtil.Instance().getAd().hideSplash();
    }
}
