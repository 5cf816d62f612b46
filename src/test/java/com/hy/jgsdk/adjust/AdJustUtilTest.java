/*
 * Tests AdJustUtil against the real Adjust SDK, with its test options pointed at a closed
 * localhost port so no request leaves the machine. start clears the singletons, tears Adjust down
 * and optionally writes a kept attribution file. Init and onResume then run as the game calls
 * them. Results are checked in two places: the "Adjust" log lines, awaited by log(), and the
 * messages sent to "JGAdjust", awaited by msg(). callbacks calls the listeners directly instead.
 */
package com.hy.jgsdk.adjust;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import com.adjust.sdk.*;
import com.hy.jgsdk.UnityTest;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdJustUtilTest extends UnityTest {
    /**
     * Left without its closing brace so tests can append fields; start adds the "}".
     */
    static final String CONF = "{'token':'abcdefghijkl','env':1,'logs':[2],'purChase':true";
    AdJustUtil u;
    AdjustAttribution stored; // what Adjust finds kept from an earlier answer

    static String q(String json) {
        // Lets JSON and expected log fragments be written with single quotes in Java strings.
        return json.replace('\'', '"');
    }

    static String msg(String method) throws InterruptedException {
        return awaitSent("JGAdjust", method, 9000);
    }

    // Adjust is one per JVM: tear down, aim at a closed local port, start as the game does
    void start(String conf) throws Exception {
        reset(AdJustUtil.class, JGAdJustEvent.class);
        AdjustTestOptions o = new AdjustTestOptions();
        // teardown makes Adjust drop the state from the previous test's start, since one instance
        // serves the whole JVM.
        o.teardown = true;
        o.context = activity;
        try (ServerSocket s = new ServerSocket(0)) {
            o.baseUrl = o.gdprUrl = o.subscriptionUrl = "https://localhost:" + s.getLocalPort();
        }
        Adjust.setTestOptions(o);
        idle();
        // The file is written only when a test set stored, after teardown and before Init, in the
        // activity's private files as a serialized AdjustAttribution.
        if (stored != null) try (ObjectOutputStream out = new ObjectOutputStream(activity.openFileOutput("AdjustAttribution", Context.MODE_PRIVATE))) {
            out.writeObject(stored);
        }
        // Clearing here keeps log() and msg() from matching lines left by an earlier start in the
        // same test.
        ShadowLog.clear();
        u = AdJustUtil.Instance();
        u.Init(1, q(conf + "}"));
        u.onResume();
    }

    // waits for an Adjust log line holding all parts
    static String log(String... parts) throws InterruptedException {
        // Polls up to 300 times, 20 ms apart (about 6 s), running the main looper each time
        // because Adjust answers from its own threads.
        for (int i = 0; i < 300; i++) {
            idle();
            next:
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Adjust")) {
                // Whitespace runs are collapsed and a trailing space is added, so a part such as
                // "app_token abcdefghijkl " matches a whole value even at the end of a line.
                String m = l.msg.replaceAll("\\s+", " ") + " ";
                // The labelled continue abandons the current log line as soon as one part is
                // missing; only a line containing every part is returned.
                for (String p : parts) if (!m.contains(q(p))) continue next;
                return m;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(String.join(",", parts));
    }

    @Test
    public void initSession() throws Exception {
        start(CONF + ",'needsCost':true,'trackerToken':'abc123'");
        log("Path: /session ", "app_token abcdefghijkl ", "environment sandbox ", "needs_cost 1 ", "default_tracker abc123 ");
        // The closed port makes the session request fail, and Adjust reports that it will retry.
        assertTrue(msg("sessionTrackingFailed").startsWith(q("{'willRetry':true,'message':'Failed to track session.")));
    }

    @Test
    public void trackEvent() throws Exception {
        start(CONF);
        u.trackEvent(q("{'eventToken':'abc123','revenue':1.5,'currency':'EUR','callbackParameters':{'k':'v'},'partnerParameters':{'p':'q'},'orderId':'o1'}"));
        log("event_token abc123 ", "revenue 1.50000 ", "currency EUR ", "callback_params {'k':'v'} ", "partner_params {'p':'q'} ", "deduplication_id o1 ");
        u.trackEvent(q("{'eventToken':'def456','revenue':0,'currency':'EUR'}")); // revenue only when > 0
        // log() returns the whole matching line, so the absence of "revenue" can be checked on it.
        assertFalse(log("event_token def456 ").contains("revenue"));
    }

    @Test
    public void sessionParameters() throws Exception {
        start(CONF);
        // Traced: after the removals, only a=1 and p=1 remain. After both resets, the next event
        // carries no callback or partner parameters at all.
        u.addSessionCallbackParam("a", "1");
        u.addSessionCallbackParam("b", "2");
        u.removeSessionCallbackParam("b");
        u.addSessionPartnerParameter("p", "1");
        u.addSessionPartnerParameter("b", "2");
        u.removeSessionPartnerParameter("b");
        u.trackEvent(q("{'eventToken':'abc123'}"));
        log("event_token abc123 ", "callback_params {'a':'1'} ", "partner_params {'p':'1'} ");
        u.resetSessionCallbackParam();
        u.resetSessionPartnerParameters();
        u.trackEvent(q("{'eventToken':'def456'}"));
        assertFalse(log("event_token def456 ").contains("_params"));
    }

    @Test
    public void controls() throws Exception {
        start(CONF);
        u.trackThirdPartySharing(q("{'enabled':true,'granularOptions':{'pn':{'k':'v'}}}"));
        u.trackMeasurementConsent(true);
        log("granular_third_party_sharing_options {'pn':{'k':'v'}} ", "sharing enable ");
        u.trackThirdPartySharing(q("{'enabled':false}")); // a plain opt-out
        log("Path: /third_party_sharing ", "sharing disable ");
        // Measurement consent appears in its own line, separate from the sharing lines awaited
        // before it.
        log("measurement enable ");
        u.gdprForgetMe();
        log("Path: /gdpr_forget_device ");
        u.setOfflineMode(true);
        log("SDK offline mode");
        u.setEnabled(false);
        log("SDK being disabled");
        assertFalse(Adjust.isEnabled());
    }

    @Test
    public void revenue() throws Exception {
        start(CONF);
        u.trackPlayStoreSubscription(q("{'price':199,'currency':'EUR','sku':'sub1','purchaseToken':'pt'}"));
        u.trackAdRevenue("applovin_max_sdk", q("{'revenue':0.5}"));
        log("revenue 199 ", "product_id sub1 ", "purchase_token pt ");
        log("source applovin_max_sdk ", "payload {'revenue':0.5} ");
    }

    @Test
    public void identifiersUrlLifecycle() throws Exception {
        start(CONF);
        // With no attribution known, the result is the string "null", not a Java null.
        assertEquals("null", u.getAttribution());
        assertNull(u.getAid());
        assertNull(u.getAmazonAdId());
        u.getGoogleAdId();
        // Under Robolectric, Adjust reads no Google ad id, and DeviceIdsRead turns that null into
        // an empty string.
        assertEquals("", msg("pushGoogleId"));
        assertEquals("测试返回信息：hi", u.aTest("hi"));
        u.setPushToken("pt1");
        u.appWillOpenUrl(Uri.parse("game://open"));
        log("source deeplink ", "deeplink game://open ", "push_token pt1 ");
        u.onPause();
        log("Subsession end");
    }

    @Test
    public void callbacks() throws Exception {
        // The listeners are called directly, so JGAdJustEvent is initialised by itself without
        // starting Adjust.
        JGAdJustEvent.Instance().Init(1);
        EventTrackingListene l = new EventTrackingListene();
        AdjustEventFailure f = new AdjustEventFailure();
        f.eventToken = "abc123";
        f.callbackId = "c1";
        l.onFinishedEventTrackingFailed(f);
        l.onFinishedEventTrackingSucceeded(new AdjustEventSuccess());
        l.onFinishedSessionTrackingSucceeded(new AdjustSessionSuccess());
        AdjustAttribution a = new AdjustAttribution();
        a.network = "Organic";
        a.costAmount = Double.NaN; // Adjust's answer without cost data
        new AttributionChangedListener().onAttributionChanged(a);
        assertEquals(q("{'willRetry':false,'eventToken':'abc123','callbackId':'c1'}"), msg("trackingFailed"));
        msg("trackingSucceeded");
        msg("sessionTrackingSucceeded");
        // A NaN costAmount is left out of the JSON, while 0.42 is included.
        assertEquals(q("{'network':'Organic'}"), msg("attributionChanged"));
        ShadowLog.clear();
        a.costAmount = 0.42;
        new AttributionChangedListener().onAttributionChanged(a);
        assertEquals(q("{'costAmount':0.42,'network':'Organic'}"), msg("attributionChanged"));
    }

    @Test
    public void storedOrganicAttribution() throws Exception {
        // The attribution file is written before start, so getAttribution returns it right after
        // the first session instead of "null".
        stored = new AdjustAttribution();
        stored.network = "Organic";
        stored.costAmount = Double.NaN;
        start(CONF);
        log("Path: /session ");
        assertEquals(q("{'network':'Organic'}"), u.getAttribution());
    }

    @Test
    public void verifyPurchase() throws Exception {
        start(CONF);
        u.verfyPurchase("p1", "tok", "abc123");
        // A non-empty token yields verification state 3 with a "not verified" message. An empty
        // token is answered with state 1 and "Purchase token missing".
        assertTrue(msg("verifyOk").endsWith(q("not verified','statusCode':0,'verificationState':3}")));
        ShadowLog.clear();
        u.verfyPurchase("p1", "", "abc123");
        assertEquals(q("{'message':'Purchase token missing','statusCode':0,'verificationState':1}"), msg("verifyOk"));
    }

    @Test
    public void envAndLogLevels() throws Exception {
        // Setting env to 2 makes Adjust log in production and makes AdJustUtil log the production
        // environment under "AdjustPurchase".
        start(CONF.replace("'env':1", "'env':2"));
        log("PRODUCTION: ");
        assertTrue(ShadowLog.getLogsForTag("AdjustPurchase").get(0).msg.endsWith("production environment"));
        // With logs set to [3], once the first package and the session failure are seen, no
        // "Adjust" line logged so far is at VERBOSE level.
        start(CONF.replace("[2]", "[3]"));
        log("Added package 1 (session)");
        msg("sessionTrackingFailed");
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("Adjust")) assertNotEquals(Log.VERBOSE, l.type);
    }
}
