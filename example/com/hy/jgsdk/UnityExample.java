/*
 * Drives each SDK module in turn as a Unity game would, inside one Robolectric test, and prints
 * what each step sent back to Unity. UnityTest supplies the activity and the helpers: awaitSent,
 * idle and onGameThread. After each step, print writes only the "Unity" log lines it has not
 * written before, so the output falls into one block per module. Nothing here resets a singleton,
 * so the AdMob pass and the TopOn pass both initialise the same AdUtil instance again.
 */
package com.hy.jgsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.AdjustTestOptions;
import com.adjust.sdk.Adjust;
import com.hy.jgsdk.ad.AdUtil;
import com.hy.jgsdk.adjust.AdJustUtil;
import com.hy.jgsdk.firebase.FirebMsgUtil;
import com.hy.jgsdk.firebase.FirebaseUtil;
import com.hy.jgsdk.firebase.analytics.AnalyticsUtil;
import com.hy.jgsdk.firebase.remote_config.RemoteUtil;
import com.hy.jgsdk.gp.GPPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

/**
 * Plays the Unity game's part (mvn -Pexample test): an activity with INTERNET granted, then each module's entry
 * class called as the game's C# does, printing every UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample extends UnityTest {
    private int printed;

    @Test
    public void game() throws Exception {
        adjust();
        firebase();
        billing();
        admob();
        topon();
    }

    private void print(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("Unity");
        // Starts at the line where the previous print stopped and advances printed to the end of
        // the list.
        for (; printed < lines.size(); printed++) System.out.println("Unity <- " + lines.get(printed).msg);
    }

    private void adjust() throws Exception {
        AdjustTestOptions local = new AdjustTestOptions(); // Adjust's requests go to a closed port of this machine
        // Binding port 0 lets the system pick a free port. Try-with-resources closes it at once,
        // so nothing listens there and every Adjust request fails locally.
        try (ServerSocket s = new ServerSocket(0)) {
            local.baseUrl = local.gdprUrl = local.subscriptionUrl = "https://localhost:" + s.getLocalPort();
        }
        // The test options are installed before Init, in the same order that AdJustUtilTest's
        // start uses.
        Adjust.setTestOptions(local);
        AdJustUtil adjust = AdJustUtil.Instance();
        adjust.Init(1, "{\"token\":\"a1b2c3d4e5f6\",\"env\":1,\"logs\":[2],\"purChase\":true}");
        adjust.onResume();
        adjust.trackEvent("{\"eventToken\":\"lvl001\",\"revenue\":0.99,\"currency\":\"USD\",\"callbackParameters\":{\"level\":\"3\"}}");
        adjust.trackEvent("{\"eventToken\":\"\"}"); // a mistake Adjust rejects
        adjust.verfyPurchase("gem_pack", "purchase-token-1", "lvl001");
        adjust.getGoogleAdId();
        // The session can only fail because the port is closed. It is given 10 s because the
        // answer comes from Adjust's own threads in real time; the next two waits follow it and
        // need less.
        awaitSent("JGAdjust", "sessionTrackingFailed", 10000);
        awaitSent("JGAdjust", "verifyOk", 3000);
        awaitSent("JGAdjust", "pushGoogleId", 3000);
        // Of Adjust's own log lines, only those describing a tracked event are echoed, which shows
        // what each trackEvent call carried.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Adjust")) {
            if (l.msg.contains("Event Token")) System.out.println("Adjust: " + l.msg);
        }
        print("Adjust: session (no outside network), purchase verification, Google ad id");
    }

    private void firebase() throws Exception {
        FirebaseUtil.Instance().Init(1);
        FirebMsgUtil.Instance().Init(1);
        // The messaging token is awaited before the topic calls so it is already in the output
        // when they run.
        awaitSent("Firebase", "messagingToken", 2000);
        FirebMsgUtil.Instance().subscribeToTopic("weekly-events");
        // A space is not allowed in a Firebase topic name, so this call exercises the failing
        // path.
        FirebMsgUtil.Instance().subscribeToTopic("bad topic");
        FirebMsgUtil.Instance().sendMessage();
        AnalyticsUtil analytics = AnalyticsUtil.Instance();
        analytics.Init(1);
        Bundle defaults = new Bundle();
        defaults.putString("stage", "2-1");
        analytics.setDefaultParam(defaults);
        analytics.setUserId("player42");
        analytics.setUserProperty("tier", "free");
        Bundle event = new Bundle();
        event.putLong("score", 900);
        analytics.addEvent("level_end", event);
        RemoteUtil remote = RemoteUtil.Instance();
        remote.Init(1, -1);
        remote.setDefaultsAsync("{\"shop_open\":\"yes\",\"max_energy\":30,\"title\":\"Spring\",\"drop_rate\":0.25}");
        // The getters read the defaults that were just set. activate goes through onGameThread, so
        // it runs on a separate "UnityMain" thread as the game's C# would, and it fails the test
        // if it takes more than 5 s.
        System.out.println("remote: " + remote.getBool("shop_open") + " " + remote.getLong("max_energy") + " "
                + remote.getString("title") + " " + remote.getDouble("drop_rate") + ", activate " + onGameThread(remote::activate));
        remote.fetchAndActivate();
        // Runs the main looper so callbacks queued by fetchAndActivate and the analytics calls
        // happen before their logs are printed.
        idle();
        for (String tag : new String[]{"gp-firebase", "FirebaseMessaging", "FA"}) {
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) System.out.println(tag + ": " + l.msg);
        }
        print("Firebase: token, topics, analytics, remote config");
    }

    private void billing() throws Exception {
        GPPay pay = GPPay.Instance();
        // The type values follow GPBuyProduct: gold_100 is consumable (0), remove_ads is
        // non-consumable (1) and vip_month is a subscription (2).
        pay.InitClient(1, "[{\"pid\":\"gold_100\",\"type\":0},{\"pid\":\"remove_ads\",\"type\":1},{\"pid\":\"vip_month\",\"type\":2}]");
        awaitSent("JGSDK", "PayInitOK", 2000);
        System.out.println("buyProduct(gold_100) = " + pay.buyProduct("gold_100"));
        awaitSent("JGSDK", "buyProductError", 2000); // 1: USER_CANCELED, the store answers unpaid
        System.out.println("buyProduct(gems) = " + pay.buyProduct("gems")); // -1: never listed
        // The history answer is posted to the main looper, so idle() must run before print to show
        // it.
        pay.queryPurchaseHistory();
        idle();
        print("Google Play billing: products, an unpaid purchase, history");
    }

    private void admob() {
        // Runs the same AdMob sequence twice. The first pass uses a placeholder id; the second
        // uses empty ids, which AdMobUtilTest shows end in adLoadFailed with code 1.
        for (String id : new String[]{"example-admob-id", ""}) {
            AdUtil.Instance().Init(1, "{'network':'admob','bId':'" + id + "','insertId':'" + id + "','rewardedVideoId':'"
                    + id + "','bannerParam':{'loadShow':true,'position':0,'bannerSize':1}}");
            idle();
            AdUtil.Instance().loadBanner("");
            AdUtil.Instance().loadInterstitial("{'type':1}");
            AdUtil.Instance().loadRewardedVideo("{'type':1}");
            idle();
            // Each show is guarded by its check, so in the empty-id pass, where nothing loaded, no
            // show is attempted.
            if (AdUtil.Instance().checkInterstitialState()) AdUtil.Instance().showInterstitial();
            if (AdUtil.Instance().checkRewardedState()) AdUtil.Instance().showRewarded();
            idle();
            AdUtil.Instance().destroyBanner();
            idle();
            print("Ads with AdMob, ids '" + id + "': banner, interstitial, rewarded");
        }
    }

    private void topon() {
        AdUtil ads = AdUtil.Instance();
        ads.Init(1, "{'network':'topon','appId':'example-app','key':'example-key','bId':'example-banner',"
                + "'rewardedVideoId':'example-rewarded','openScreenId':'example-splash',"
                + "'bannerParam':{'loadShow':true,'bannerSize':1,'presetWdith':320,'presetHeight':50}}");
        idle();
        ads.loadBanner("");
        ads.loadRewardedVideo("{'type':1}");
        idle();
        ads.showRewarded();
        idle();
        ads.loadSplashShow("{'scale':0.85,'timeOut':3000}");
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the splash loads, then shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // and is dismissed
        print("Ads with TopOn: banner, rewarded, splash");
    }
}
