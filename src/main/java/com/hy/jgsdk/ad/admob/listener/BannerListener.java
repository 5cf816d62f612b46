/*
 * Forwards AdMob banner load results to AdEvent as "banner" events.
 */
package com.hy.jgsdk.ad.admob.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.hy.jgsdk.ad.AdEvent;
import com.hy.jgsdk.ad.AdUtil;
import com.hy.jgsdk.ad.vo.BannerParam;

public class BannerListener extends AdListener {
    public BannerListener(AdView adView, BannerParam param) {
    }

    @Override
    public void onAdLoaded() {
        AdEvent.Instance().adLoaded("banner");
    }

    // 加载失败后可重新加载
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The flag lives on the active platform object fetched through AdUtil, because this
        // listener keeps no reference to it.
        AdUtil.Instance().getAd().isLoadBanner = false;
        AdEvent.Instance().adLoadFailed("banner", error.getCode(), error.getMessage());
    }
}
