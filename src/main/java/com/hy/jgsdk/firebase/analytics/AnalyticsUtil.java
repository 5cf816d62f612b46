/*
 * Wraps FirebaseAnalytics for calls from Unity. Init stores the platform mode in FirebaseEvent and
 * gets the analytics instance from the current Unity activity. Every other method hands its
 * arguments straight to that instance. Init must therefore run first, or those methods dereference
 * a null field.
 */
package com.hy.jgsdk.firebase.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hy.jgsdk.firebase.FirebaseEvent;
import com.unity3d.player.UnityPlayer;

public class AnalyticsUtil {
    private static AnalyticsUtil _instance;
    /**
     * This stays null until Init assigns it.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public static AnalyticsUtil Instance() {
        if (_instance == null)
            _instance = new AnalyticsUtil();
        return _instance;
    }

    public String Test(String str) {
        Log.i("gp-analytics", "测试通过：" + str);
        return "测试通过：" + str;
    }

    public void Init(int type) {
        FirebaseEvent.Instance().Init(type);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    public void addEvent(String event, Bundle params) {
        // Logs one event under the given name, with the Bundle holding its parameters.
        firebaseAnalytics.logEvent(event, params);
    }

    public void setDefaultParam(Bundle params) {
        // These parameters are attached to every event logged after this call.
        firebaseAnalytics.setDefaultEventParameters(params);
    }

    public void setUserProperty(String key, String value) {
        // Sets a named user property that applies to later events.
        firebaseAnalytics.setUserProperty(key, value);
    }

    public void setUserId(String userId) {
        firebaseAnalytics.setUserId(userId);
    }

    public void setAnalyticsState(boolean state) {
        // Passing false stops analytics collection, and passing true turns it back on.
        firebaseAnalytics.setAnalyticsCollectionEnabled(state);
    }

    private Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}
