/*
 * Tests AdUtil with the 'topon' network under Robolectric. start clears the singletons and
 * initialises with debug logging and one id per format, then returns the TopOnUtil behind AdUtil.
 * The assertions read three things: the "anythink" log lines, the messages sent to "JGAd", and the
 * banner and splash containers under the content view. wait() advances the main looper's clock so
 * delayed splash steps run.
 */
package com.hy.jgsdk.ad.topon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;

import com.anythink.core.api.ATMediationRequestInfo;
import com.google.gson.Gson;
import com.hy.jgsdk.UnityTest;
import com.hy.jgsdk.ad.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest extends UnityTest {
    AdUtil ads;

    /**
     * Request class named by 'requestClass' in the tests. toString prints whichever constructor's
     * arguments it got, so a log line or a result shows which constructor was chosen.
     */
    public static class Req extends ATMediationRequestInfo {
        final Object[] a;
        public Req() { a = new Object[0]; }
        /**
         * Gson reads JSON numbers as Double, which is why this constructor takes a Double and why
         * 1 prints as 1.0.
         */
        public Req(String s, Double d) { a = new Object[]{s, d}; }
        public String toString() { return Arrays.toString(a); }
    }

    TopOnUtil start(String conf) {
        try {
            // reset throws a checked Exception, which start does not declare, so it is wrapped.
            reset(AdUtil.class, AdEvent.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ads = AdUtil.Instance();
        ads.Init(1, "{'network':'topon','debug':true,'appId':'a1','key':'k1','bId':'b1','insertId':'i1','insertVideoId':'v1',"
                + "'rewardedVideoId':'r1','openScreenId':'s1'" + conf + "}");
        idle();
        return (TopOnUtil) ads.getAd();
    }

    /**
     * idle() runs what is already due; idleFor then moves the clock forward ms milliseconds so
     * timed callbacks also fire.
     */
    static void wait(int ms) {
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String log() {
        return "" + ShadowLog.getLogsForTag("anythink");
    }

    String sent() {
        return "" + sent("JGAd");
    }

    /**
     * Child 0 of the content view is the banner frame, and child 1 is the splash container.
     */
    ViewGroup content(int i) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(i);
    }

    /**
     * The previous banner is destroyed first so content(0)'s first child is the newly loaded view
     * whose params are returned.
     */
    LayoutParams banner(String p) {
        ads.destroyBanner();
        idle();
        ads.loadBanner(p);
        idle();
        return (LayoutParams) content(0).getChildAt(0).getLayoutParams();
    }

    @Test
    public void startPreloads() {
        // Every preload flag is set, including the splash, so Init alone loads all four formats
        // and shows the splash.
        TopOnUtil t = start(",'loadInterstitial':true,'loadVideoInterstitial':true,'loadRewarded':true,'loadSplash':true,"
                + "'interstitialParam':{},'videoIntersParam':{},'rewardedParam':{},'splashParam':{'scale':1}");
        wait(1000);
        assertTrue(log().contains("init a1") && content(0).getVisibility() == View.GONE);
        assertEquals("[adLoaded interstitial, adLoaded videoInterstitial, adLoaded rewarded, adLoaded splash, adShown splash]", sent());
        // After preloading, both interstitial load flags on TopOnUtil are true; interstitials()
        // checks that they are false again after showing.
        assertTrue(t.isLoadInterstitial && t.isLoadVideoInterstitial);
    }

    @Test
    public void banner() {
        start("");
        LayoutParams lp = banner("{'loadShow':true,'position':1,'bannerSize':1,'presetWdith':320,'presetHeight':50}");
        ViewGroup frame = content(0), view = (ViewGroup) frame.getChildAt(0);
        // 320x50 comes from the presets, and gravity 48 is Gravity.TOP for position 1. loadShow
        // makes the view visible without a showBanner call.
        assertEquals("[adLoaded banner] 320x50 48", sent() + " " + lp.width + "x" + lp.height + " " + lp.gravity);
        assertTrue(view.isShown());
        ads.hideBanner();
        idle();
        assertEquals(View.GONE, frame.getVisibility());
        ads.showBanner("{'top':10,'left':20}");
        idle();
        // A showBanner param with top and left gives gravity 0 and applies the two values as
        // topMargin and leftMargin.
        assertEquals("0 0 10 20", frame.getVisibility() + " " + lp.gravity + " " + lp.topMargin + " " + lp.leftMargin);
        ads.destroyBanner();
        idle();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void bannerSizeAndGravity() {
        start("");
        // Every case shares a 6:1 preset. Explicit width and height win over it (600x100),
        // bannerSize 7 spans the 320 px screen, and bannerSize 4 gives 301x50.
        String r = "{'presetWdith':6,'presetHeight':1,";
        LayoutParams lp = banner(r + "'width':600,'height':100}");
        assertEquals("600x100", lp.width + "x" + lp.height);
        lp = banner(r + "'bannerSize':7}");
        assertEquals("320x53", lp.width + "x" + lp.height); // full width
        lp = banner(r + "'bannerSize':4}");
        assertEquals("301x50", lp.width + "x" + lp.height);
        String g = "";
        // lp is the same object the later shows modify, so each gravity is read right after its
        // show.
        for (String show : new String[]{"{'top':10}", "{'left':20}", "{'position':2}"}) {
            ads.showBanner(show);
            idle();
            g += lp.gravity + ",";
        }
        assertEquals("1,16,80,", g); // CENTER_HORIZONTAL, CENTER_VERTICAL, BOTTOM
    }

    @Test
    public void interstitials() {
        TopOnUtil t = start("");
        ads.loadInterstitial("{'type':1}");
        ads.loadVideoInterstitial("{'type':1}");
        idle();
        assertTrue(ads.checkInterstitialState() && ads.checkVideoInterstitialState());
        ads.showInterstitial();
        ads.showVideoInterstitial();
        idle();
        assertEquals("[adLoaded interstitial, adLoaded videoInterstitial, adShown interstitial, adClosed interstitial, "
                + "adShown videoInterstitial, adClosed videoInterstitial]", sent());
        // Showing clears both the check result and TopOnUtil's isLoad flags.
        assertFalse(ads.checkInterstitialState() || t.isLoadInterstitial || t.isLoadVideoInterstitial);
    }

    @Test
    public void rewarded() {
        start("");
        ads.loadRewardedVideo("{'type':1}");
        idle();
        assertTrue(ads.checkRewardedState());
        ads.showRewarded();
        idle();
        // The reward JSON is compared as a string, so key order and the lowercase rewardType are
        // part of what is checked.
        assertEquals("[adLoaded rewarded, adShown rewarded, adReward {\"amount\":1,\"ad\":\"rewarded\",\"rewardType\":\"reward\","
                + "\"type\":1}, adClosed rewarded]", sent());
        assertFalse(ads.checkRewardedState());
    }

    @Test
    public void splash() throws Exception {
        start("");
        // The splash param carries a scale, a timeout, local extras and a request built from Req
        // with the extras 'x' and 1.
        ads.loadSplashShow("{'scale':0.5,'timeOut':3000,'localExtra':{'k':'v'},'requestClass':'" + Req.class.getName()
                + "','requestExtrs':['x',1]}");
        wait(1000);
        ViewGroup splash = content(1); // 320x470 px screen
        assertEquals(1, splash.getChildCount());
        // The extras gain the size: width 320 is the screen width, and height 235 is the 470 px
        // screen height times the 0.5 scale. The request prints [x, 1.0] because Gson made 1 a
        // Double.
        assertTrue(log().contains("splash timeout 3000 extra {k=v, key_width=320, key_height=235} request [x, 1.0]"));
        // Five more seconds let the splash close, which sends adClosed and empties its container.
        wait(5000);
        assertEquals("[adLoaded splash, adShown splash, adClosed splash]", sent());
        assertEquals(0, splash.getChildCount());
        // With only a timeout, the splash loads but is not shown; checkSplash is true and the
        // container is hidden until showSplash.
        ads.loadSplashShow("{'timeOut':500}");
        wait(1000);
        assertTrue(ads.checkSplash() && !splash.isShown());
        // showSplash is called from another thread, as the game's C# would call it. The idle()
        // that follows runs whatever it posted to the main looper.
        onGameThread(() -> { ads.showSplash(); return null; });
        idle();
        assertTrue(splash.isShown() && !ads.checkSplash());
    }

    @Test
    public void settings() {
        start("");
        ads.setChannel("c1");
        ads.setSubChannel("s1");
        ads.initCustomMap("{'level':3}");
        ads.initPlacementCustomMap("b1", "{'vip':true}");
        ads.mediationTest();
        // The mediation test log line reflects the channel, sub-channel and both custom maps. Gson
        // turned 3 into 3.0.
        assertTrue(log().contains("appId=a1 channel=c1 subChannel=s1 customMap={level=3.0} placementCustomMap={b1={vip=true}}"));
        assertNotNull(ads.versionName());
    }

    @Test
    public void requestInfoFromJson() {
        TopOnUtil t = start("");
        String r = "";
        // Traced: no extras picks the no-argument constructor ([]). ['x',2] matches (String,
        // Double) and gives [x, 2.0]. [2] matches neither constructor, so createRequestInfo
        // returns null.
        for (String extras : new String[]{"", ",'requestExtrs':['x',2]", ",'requestExtrs':[2]"})
            r += t.createRequestInfo(new Gson().fromJson("{'requestClass':'" + Req.class.getName() + "'" + extras + "}", BaseParam.class));
        assertEquals("[][x, 2.0]null", r);
    }
}
