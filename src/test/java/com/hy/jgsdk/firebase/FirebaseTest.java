/*
 * Drives the four Firebase wrapper singletons under Robolectric and checks two outputs: log lines
 * that ShadowLog captures under fixed tags, and the messages the UnityTest helpers record for the
 * "Firebase" receiver, each a method name, a space, then its payload. Each test starts after reset
 * is handed every class it touches. Messaging needs FirebaseUtil.Init before FirebMsgUtil.Init,
 * and tests call idle() after asynchronous calls before reading logs or messages.
 */
package com.hy.jgsdk.firebase;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.hy.jgsdk.UnityTest;
import com.hy.jgsdk.firebase.analytics.AnalyticsUtil;
import com.hy.jgsdk.firebase.remote_config.RemoteUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest extends UnityTest {
    @Before
    public void fresh() throws Exception {
        reset(FirebaseEvent.class, FirebaseUtil.class, FirebMsgUtil.class, AnalyticsUtil.class, RemoteUtil.class);
    }

    /**
     * Keeps only the message text, in logged order, so assertions compare exact sequences.
     */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) out.add(i.msg);
        return out;
    }

    /**
     * A null value is stored as it is; the analytics test uses it to drop a default parameter.
     */
    private static Bundle bundle(String k, String v) {
        Bundle b = new Bundle();
        b.putString(k, v);
        return b;
    }

    @Test
    public void initStartsFirebase() {
        FirebaseUtil.Instance().Init(1);
        // Test hands back its argument after a fixed prefix.
        assertEquals("测试通过：hi", FirebaseUtil.Instance().Test("hi"));
        assertEquals(List.of("FirebaseApp initialization successful"), logs("FirebaseApp"));
    }

    @Test
    public void messagingSendsTheTokenAndSubscribes() throws Exception {
        FirebaseUtil.Instance().Init(1);
        FirebMsgUtil.Instance().Init(1);
        String token = awaitSent("Firebase", "messagingToken", 1000);
        assertFalse(token.isEmpty());
        // A second Init sends the same token again, which is why two identical messages are
        // expected.
        FirebMsgUtil.Instance().Init(1);
        idle();
        assertEquals(List.of("messagingToken " + token, "messagingToken " + token), sent("Firebase"));

        // Underscores and dots pass the topic check, while the empty and spaced names in the next
        // test do not.
        FirebMsgUtil.Instance().subscribeToTopic("news_v1.0");
        idle();
        assertEquals(List.of("subscribeToTopic ok"), logs("gp-firebase"));
        FirebMsgUtil.Instance().sendMessage();
        // With nothing set, sendMessage logs an empty id, an empty type and an empty data map.
        assertEquals(List.of("send to  id  type  data {=}"), logs("FirebaseMessaging"));
    }

    @Test
    public void refusedTopicsFailAndOtherPlatformsGetNoMessages() {
        FirebaseUtil.Instance().Init(2);
        // With 2 passed to Init, no token message reaches the receiver, and each refused topic is
        // logged with its name after the colon.
        FirebMsgUtil.Instance().Init(2);
        FirebMsgUtil.Instance().subscribeToTopic("");
        FirebMsgUtil.Instance().subscribeToTopic("a b");
        idle();
        assertEquals(List.of("subscribeToTopic failed: Invalid topic name: ",
                "subscribeToTopic failed: Invalid topic name: a b"), logs("gp-firebase"));
        assertEquals(List.of(), sent("Firebase"));
    }

    @Test
    public void analyticsLogsEventsWithDefaultsAndUser() {
        AnalyticsUtil a = AnalyticsUtil.Instance();
        a.Init(1);
        a.setDefaultParam(bundle("level", "3"));
        a.setUserId("u7");
        a.setUserProperty("vip", "gold");
        a.addEvent("buy", bundle("item", "sword"));
        // A null value removes level from the defaults, so quit logs an empty bundle while the
        // user id and the property stay.
        a.setDefaultParam(bundle("level", null));
        a.addEvent("quit", null);
        assertEquals(List.of("Logging event: buy {item=sword, level=3} user u7 {vip=gold}",
                "Logging event: quit {} user u7 {vip=gold}"), logs("FA"));
    }

    @Test
    public void noEventsWhileCollectionIsOff() {
        AnalyticsUtil a = AnalyticsUtil.Instance();
        a.Init(1);
        // Events added while collection is off are dropped, not queued until it is back on.
        a.setAnalyticsState(false);
        a.addEvent("lost", null);
        a.setAnalyticsState(true);
        a.addEvent("kept", null);
        assertEquals(List.of("Logging event: kept {} user null {}"), logs("FA"));
    }

    @Test
    public void remoteConfigServesTheDefaults() throws Exception {
        RemoteUtil r = RemoteUtil.Instance();
        r.Init(1, -1); // below 0: the default interval
        r.setDefaultsAsync("{\"ads\":true,\"lives\":5,\"name\":\"jg\",\"speed\":1.5}");
        assertTrue(r.getBool("ads"));
        assertEquals(5, r.getLong("lives"));
        assertEquals("jg", r.getString("name"));
        assertEquals(1.5, r.getDouble("speed"), 0);
        // The first activate after fetch reports true and a repeat reports false; fetchAndActivate
        // then sends true.
        r.fetch();
        assertTrue(onGameThread(r::activate));
        assertFalse(onGameThread(r::activate));
        r.fetchAndActivate();
        assertEquals("true", awaitSent("Firebase", "remotefetchAndActivate", 1000));
    }

    @Test
    public void gettersConvertLikeFirebase() throws Exception {
        RemoteUtil r = RemoteUtil.Instance();
        r.Init(1, 60);
        // "Yes" counts as true and 1 reads as true and as "1"; "2.5" gives 0 as a long but 2.5 as
        // a double; missing keys read false, 0 or an empty string.
        r.setDefaultsAsync("{\"y\":\"Yes\",\"one\":1,\"no\":\"off\",\"x\":\"abc\",\"f\":\"2.5\"}");
        assertTrue(r.getBool("y") && r.getBool("one"));
        assertFalse(r.getBool("no") || r.getBool("x") || r.getBool("missing"));
        assertEquals("1", r.getString("one"));
        assertEquals(List.of(0L, 0L, 0L), List.of(r.getLong("f"), r.getLong("x"), r.getLong("missing")));
        assertEquals(List.of(2.5, 1.0, 0.0, 0.0), List.of(r.getDouble("f"), r.getDouble("one"), r.getDouble("x"), r.getDouble("missing")));
        assertEquals("", r.getString("missing"));
        assertTrue(onGameThread(r::activate));
        // Replacing the defaults makes activate report true again.
        r.setDefaultsAsync("{\"y\":\"no\"}");
        assertTrue(onGameThread(r::activate));
    }
}
