// Stand-in for Google Analytics for Firebase (no collection server here): each event kept is logged (tag "FA")
// with the default parameters merged in and the user's id and properties; none while collection is off.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Context app;
    private final Map<String, Object> defaults = new TreeMap<>();
    private final Map<String, String> properties = new TreeMap<>();
    private String userId;
    private boolean enabled = true;

    private FirebaseAnalytics(Context app) {
        this.app = app;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new FirebaseAnalytics(app);
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (!enabled) return;
        Map<String, Object> all = new TreeMap<>(defaults);
        if (params != null) for (String k : params.keySet()) all.put(k, params.get(k));
        Log.i("FA", "Logging event: " + name + " " + all + " user " + userId + " " + properties);
    }

    /** Adds to the defaults; a null value clears its key, a null bundle all of them. */
    public synchronized void setDefaultEventParameters(Bundle params) {
        if (params == null) defaults.clear();
        else for (String k : params.keySet()) {
            if (params.get(k) == null) defaults.remove(k);
            else defaults.put(k, params.get(k));
        }
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) properties.remove(name);
        else properties.put(name, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
