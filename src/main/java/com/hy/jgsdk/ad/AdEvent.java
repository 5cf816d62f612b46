/*
 * Turns ad lifecycle callbacks from either platform into messages for the Unity object "JGAd",
 * using the callback name as the method and a string as the payload. Loaded, shown and closed
 * events send the bare ad name, while failures and rewards send a JSON object built with Gson.
 * Nothing is sent until Init sets platform to 1, and any other value drops every message.
 */
package com.hy.jgsdk.ad;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class AdEvent {
    private static AdEvent _instance;
    private int _platform;

    public static AdEvent Instance() {
        if (_instance == null)
            _instance = new AdEvent();
        return _instance;
    }

    public void Init(int platform) {
        _platform = platform;
    }

    // ad: banner, interstitial, videoInterstitial, rewarded, splash
    public void adLoaded(String ad) {
        send("adLoaded", ad);
    }

    public void adLoadFailed(String ad, int code, String msg) {
        send("adLoadFailed", error(ad, code, msg));
    }

    public void adShown(String ad) {
        send("adShown", ad);
    }

    public void adShowFailed(String ad, int code, String msg) {
        send("adShowFailed", error(ad, code, msg));
    }

    public void adClosed(String ad) {
        send("adClosed", ad);
    }

    public void adReward(String ad, int type, String rewardType, int amount) {
        Map<String, Object> data = new HashMap<>();
        data.put("ad", ad);
        data.put("type", type);
        data.put("rewardType", rewardType);
        data.put("amount", amount);
        send("adReward", new Gson().toJson(data));
    }

    /**
     * For adLoadFailed("banner", 3, "No fill") the payload is {"ad":"banner","code":3,"msg":"No
     * fill"}, with key order set by the HashMap.
     */
    private String error(String ad, int code, String msg) {
        Map<String, Object> data = new HashMap<>();
        data.put("ad", ad);
        data.put("code", code);
        data.put("msg", msg);
        return new Gson().toJson(data);
    }

    private void send(String method, String data) {
        if (_platform == 1)
            UnityPlayer.UnitySendMessage("JGAd", method, data);
    }
}
