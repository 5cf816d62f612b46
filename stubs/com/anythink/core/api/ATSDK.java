// Stand-in for TopOn (AnyThink) ATSDK: init, log switch, channels, custom maps, version, integration check.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ATSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Map<String, Object>> placementMaps = new HashMap<>();
    private static Map<String, Object> customMap;
    private static boolean debug;
    private static String appId, channel, subChannel;
    public static void setNetworkLogDebug(boolean on) { debug = on; }
    public static void init(Context context, String id, String key) {
        appId = TextUtils.isEmpty(key) ? null : id;
        log("init " + appId);
    }
    public static void setChannel(String c) { channel = c; }
    public static void setSubChannel(String c) { subChannel = c; }
    /**
     * Gives a fixed string in this stub, unlike the real SDK, whose call reports the version of
     * the SDK actually linked.
     */
    public static String getSDKVersionName() { return "stand-in 1.0"; }
    public static void integrationChecking(Context context) {
        Log.i("anythink", "integration appId=" + appId + " channel=" + channel + " subChannel=" + subChannel
                + " customMap=" + customMap + " placementCustomMap=" + placementMaps);
    }
    public static void initCustomMap(Map<String, Object> map) { customMap = map; }
    public static void initPlacementCustomMap(String id, Map<String, Object> map) { placementMaps.put(id, map); }

    // stand-in's own: network logs when the game turned them on
    public static void log(String msg) { if (debug) Log.i("anythink", msg); }
    // stand-in's own: an ad's load answer on the main thread (after delay ms): null if loaded, else why not
    public static void load(Object ad, String id, long delay, Consumer<AdError> answer) {
        AdError e = TextUtils.isEmpty(appId) ? new AdError("2001", "SDK not initialized")
                : TextUtils.isEmpty(id) ? new AdError("2002", "placement id is empty") : null;
        log("load " + id + " " + (e == null ? "ok" : e.getDesc()));
        post(ad, e == null ? delay : 0, () -> answer.accept(e));
    }
    public static void post(Object ad, long delay, Runnable r) { MAIN.postDelayed(r, ad, delay); }
    public static void cancel(Object ad) { MAIN.removeCallbacksAndMessages(ad); }
}
