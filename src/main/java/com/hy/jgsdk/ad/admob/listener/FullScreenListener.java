/*
 * Each AdMob full-screen load callback owns one of these: the callback calls loaded or failed, and
 * the same object, registered on the loaded ad, then receives the show, dismiss and show-failure
 * callbacks. Every event goes out under the one ad name it was built with, and the clear action
 * passed in by the caller is what drops the stored ad.
 */
package com.hy.jgsdk.ad.admob.listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.hy.jgsdk.ad.AdEvent;

// 全屏广告只显示一次：加载失败、显示失败或关闭后清除
public class FullScreenListener extends FullScreenContentCallback {
    private final String ad;
    private final Runnable clear;

    public FullScreenListener(String ad, Runnable clear) {
        this.ad = ad;
        this.clear = clear;
    }

    public void loaded() {
        AdEvent.Instance().adLoaded(ad);
    }

    public void failed(LoadAdError error) {
        clear.run();
        AdEvent.Instance().adLoadFailed(ad, error.getCode(), error.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdEvent.Instance().adShown(ad);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        clear.run();
        AdEvent.Instance().adClosed(ad);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        clear.run();
        AdEvent.Instance().adShowFailed(ad, error.getCode(), error.getMessage());
    }
}
