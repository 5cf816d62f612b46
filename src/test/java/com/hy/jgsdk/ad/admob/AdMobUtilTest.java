/*
 * Tests AdUtil with the 'admob' network under Robolectric. Each test clears the AdUtil and AdEvent
 * singletons and initialises with one id per ad format through init. Each test then runs the main
 * looper and checks three things: the messages sent to the "JGAd" object, the banner views under
 * the activity's content view, and the activity's preferences. Which id a load uses is read back
 * from the last "AdMobUtil" log line.
 */
package com.hy.jgsdk.ad.admob;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.hy.jgsdk.UnityTest;
import com.hy.jgsdk.ad.AdEvent;
import com.hy.jgsdk.ad.AdUtil;
import com.hy.jgsdk.ad.vo.BannerParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdMobUtilTest extends UnityTest {
    AdUtil ads;

    @Before
    public void clear() throws Exception {
        // Both singletons must be cleared together. Otherwise the load state and listeners from an
        // earlier test would carry into this one.
        reset(AdUtil.class, AdEvent.class);
        ads = AdUtil.Instance();
    }

    void init(String more) {
        // init is called several times within one test (idChosenByType, rewarded), so the log is
        // cleared each time and sent("JGAd") and last() see only this round.
        ShadowLog.clear();
        ads.Init(1, "{'network':'admob','bId':'b','insertId':'i','insertVideoId':'v','rewardedVideoId':'r',"
                + "'insertRewardedVideoId':'ri','bannerParam':{'loadShow':true}" + more + "}");
        // Init's work is posted to the main looper; without idle() the loads that follow would
        // start before it.
        idle();
    }

    <T> T last(List<T> l) {
        return l.get(l.size() - 1);
    }

    @Test
    public void start() {
        // Besides the ids, this sets privacy values and asks for interstitial and rewarded
        // preloads but not the video interstitial. That is why exactly two adLoaded messages are
        // expected.
        init(",'iab':'1YNN','grdp':true,'adIntermediary':['facebook'],'loadInterstitial':true,'interstitialParam':{},"
                + "'loadVideoInterstitial':false,'videoIntersParam':{},'loadRewarded':true,'rewardedParam':{}");
        SharedPreferences p = activity.getPreferences(Context.MODE_PRIVATE);
        // The privacy values end up in the activity's own preferences: 'iab' under
        // IABUSPrivacy_String, 'grdp' true as gad_rdp 1, and 'facebook' in adIntermediary as
        // facebook_rdp true.
        assertEquals("1YNN", p.getString("IABUSPrivacy_String", null));
        assertEquals(1, p.getInt("gad_rdp", 0));
        assertTrue(p.getBoolean("facebook_rdp", false));
        assertEquals("[adLoaded interstitial, adLoaded rewarded]", sent("JGAd").toString());
    }

    @Test
    public void banner() {
        init("");
        ads.loadBanner("{'position':1,'bannerSize':2}");
        idle();
        // The SDK's banner frame is the first child of the content view, and the AdMob view is the
        // frame's first child.
        ViewGroup frame = (ViewGroup) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        View adView = frame.getChildAt(0);
        assertEquals("[adLoaded banner]", sent("JGAd").toString());
        // The loadBanner param has no loadShow, and the frame stays GONE after loading until
        // showBanner is called.
        assertEquals(View.GONE, frame.getVisibility());
        // Position 1 places the banner at Gravity.TOP.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        ads.showBanner("");
        idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        ads.hideBanner();
        idle();
        assertEquals(View.GONE, frame.getVisibility());
        ads.destroyBanner();
        idle();
        // destroyBanner empties the frame but leaves the frame itself in the content view.
        assertEquals(0, frame.getChildCount());
    }

    /**
     * Shared flow for full-screen formats. Check is true after loading and false after showing,
     * and the messages come as adLoaded, adShown, adClosed, each suffixed with the format name
     * that replaces X.
     */
    void fullScreen(String ad, Runnable load, Runnable show, BooleanSupplier check) {
        init("");
        load.run();
        idle();
        assertTrue(check.getAsBoolean());
        show.run();
        idle();
        assertFalse(check.getAsBoolean());
        assertEquals("[adLoaded X, adShown X, adClosed X]".replace("X", ad), sent("JGAd").toString());
    }

    @Test
    public void interstitial() {
        fullScreen("interstitial", () -> ads.loadInterstitial("{'type':1}"), ads::showInterstitial, ads::checkInterstitialState);
    }

    @Test
    public void videoInterstitial() {
        fullScreen("videoInterstitial", () -> ads.loadVideoInterstitial("{}"), ads::showVideoInterstitial, ads::checkVideoInterstitialState);
    }

    // shown: 1 rewarded, 2 rewarded interstitial
    void rewarded(String more, int type, int shown) {
        // shown is the 'type' expected in the adReward payload: 1 when the rewarded id served the
        // ad, 2 when the rewarded-interstitial id did.
        init(more);
        ads.loadRewardedVideo("{'type':" + type + "}");
        idle();
        assertTrue(ads.checkRewardedState());
        ads.showRewarded();
        idle();
        assertFalse(ads.checkRewardedState());
        List<String> s = sent("JGAd");
        // The regex strips each " {...}" payload, so only method and format names are compared.
        // The reward payload is checked on its own next.
        assertEquals("[adLoaded rewarded, adShown rewarded, adReward, adClosed rewarded]", s.toString().replaceAll(" \\{.*}", ""));
        // s.get(2) is the adReward message. substring(9) drops "adReward " (8 letters and a
        // space), and both sides are parsed so key order does not matter.
        assertEquals(JsonParser.parseString("{'ad':'rewarded','rewardType':'Reward','amount':1,'type':" + shown + "}"),
                JsonParser.parseString(s.get(2).substring(9)));
    }

    @Test
    public void rewarded() {
        rewarded("", 1, 1);
    }

    @Test
    public void mediation() {
        init("");
        ads.mediationTest();
        assertFalse(ShadowLog.getLogsForTag("MediationTestSuite").isEmpty());
        assertEquals("AdMobUtil测试返回：x", ads.test("x"));
    }

    // i: normal id loaded, v: video id
    String loaded(String more, int type) {
        // Returns "i" or "v" from the wording of the last AdMobUtil log line. Any other line is
        // returned whole so a failing assertion shows it.
        init(more);
        ads.loadInterstitial("{'type':" + type + "}");
        idle();
        String m = last(ShadowLog.getLogsForTag("AdMobUtil")).msg;
        return m.endsWith("加载 普通插屏广告") ? "i" : m.endsWith("加载 视频插屏广告") ? "v" : m;
    }

    @Test
    public void idChosenByType() {
        // Traced: type 1 loads insertId (i) and type 2 loads insertVideoId (v). With insertId
        // empty, both type 1 and type 0 fall to v, and with insertVideoId empty, type 2 falls back
        // to i. The rewarded lines show the same fallback: type 2 uses insertRewardedVideoId (2)
        // unless it is empty (1), and type 1 uses rewardedVideoId (1) unless it is empty (2).
        assertEquals("ivvvi", loaded("", 1) + loaded("", 2) + loaded(",'insertId':''", 1)
                + loaded(",'insertId':''", 0) + loaded(",'insertVideoId':''", 2));
        rewarded("", 2, 2);
        rewarded(",'insertRewardedVideoId':''", 2, 1);
        rewarded(",'rewardedVideoId':''", 1, 2);
    }

    AdSize size(String param) {
        return ((AdMobUtil) ads.getAd()).getBannerSize(new Gson().fromJson(param, BannerParam.class));
    }

    @Test
    public void bannerSizes() {
        init("");
        // Index i is the bannerSize value: 0 and 1 both give BANNER, up to 6 for LEADERBOARD.
        AdSize[] sizes = {AdSize.BANNER, AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.SEARCH,
                AdSize.FULL_BANNER, AdSize.LEADERBOARD};
        for (int i = 0; i < 7; i++) assertSame(sizes[i], size("{'bannerSize':" + i + "}"));
        // Explicit width and height give a custom size whose height is 40, and bannerSize 7 takes
        // the screen's full width in dp.
        assertEquals(40, size("{'width':200,'height':40}").getHeight());
        assertEquals(activity.getResources().getConfiguration().screenWidthDp, size("{'bannerSize':7}").getWidth());
    }

    @Test
    public void secondLoadRefusedWhileReady() {
        init("");
        // Two identical rounds give only 4 messages, one per format, so a load is refused while
        // that format is still ready.
        for (int i = 0; i < 2; i++) {
            ads.loadBanner("");
            ads.loadInterstitial("{}");
            ads.loadVideoInterstitial("{}");
            ads.loadRewardedVideo("{}");
            idle();
        }
        assertEquals(4, sent("JGAd").size());
        ads.showInterstitial();
        idle();
        // Once shown, the interstitial may load again, and an empty param string is accepted.
        ads.loadInterstitial("");
        idle();
        assertEquals("adLoaded interstitial", last(sent("JGAd")));
    }

    @Test
    public void emptyIdFailsAndMayLoadAgain() {
        // Every id is empty, so each load fails. Two rounds of three loads give six adLoadFailed
        // messages with code 1, so a failed format is not blocked from loading again.
        init(",'bId':'','insertId':'','insertVideoId':'','rewardedVideoId':'','insertRewardedVideoId':''");
        for (int i = 0; i < 2; i++) {
            ads.loadBanner("");
            ads.loadInterstitial("{}");
            ads.loadRewardedVideo("{}");
            idle();
        }
        assertEquals(6, sent("JGAd").size());
        for (String m : sent("JGAd")) assertTrue(m, m.startsWith("adLoadFailed {") && m.contains("\"code\":1"));
        assertFalse(ads.checkInterstitialState() || ads.checkRewardedState());
    }
}
