/*
 * Forwards TopOn banner load results as "banner" events, parsing TopOn's string error code to an
 * int for the failure payload.
 */
package com.hy.jgsdk.ad.topon.listener;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.AdError;
import com.hy.jgsdk.ad.AdEvent;

public class BannerListener implements ATBannerListener {
    @Override
    public void onBannerLoaded() {
        AdEvent.Instance().adLoaded("banner");
    }

    @Override
    public void onBannerFailed(AdError e) {
        AdEvent.Instance().adLoadFailed("banner", Integer.parseInt(e.getCode()), e.getDesc());
    }
}
