/*
 * Wraps Firebase Remote Config in a lazily created singleton that a Unity player calls into, using
 * the current Unity activity as the Android context. Init must run first: it sets up the event
 * helper and Firebase, stores the Remote Config instance and sets the minimum fetch interval, and
 * every other method uses that stored instance. Defaults arrive as JSON, fetching and activating
 * run separately or together, and the typed getters read the active values.
 */
package com.hy.jgsdk.firebase.remote_config;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hy.jgsdk.firebase.FirebaseEvent;
import com.hy.jgsdk.firebase.listener.RemoteListener;
import com.unity3d.player.UnityPlayer;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class RemoteUtil {
    private static RemoteUtil _instance;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static RemoteUtil Instance() {
        if (_instance == null)
            _instance = new RemoteUtil();
        return _instance;
    }

    public String Test(String str) {
        Log.i("gp-remote_config", "测试通过：" + str);
        return "测试通过：" + str;
    }

    public void Init(int type, long interval) {
        // A negative interval becomes 3600 seconds (one hour); zero is kept as given.
        if (interval < 0) {
            interval = 3600;
        }
        FirebaseEvent.Instance().Init(type);
        FirebaseApp.initializeApp(getActivity());
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(interval)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void setDefaultsAsync(String keyJson) {
        // The JSON object is read as string values, for example {"speed":"2.5"}, so every default
        // is stored as text and the typed getters convert it when read.
        Map<String, Object> map = new Gson().fromJson(keyJson, new TypeToken<Map<String, String>>() {
        }.getType());
        remoteConfig.setDefaultsAsync(map);
    }

    public boolean getBool(String key) {
        return remoteConfig.getBoolean(key);
    }

    public long getLong(String key) {
        return remoteConfig.getLong(key);
    }

    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    public double getDouble(String key) {
        return remoteConfig.getDouble(key);
    }

    public void fetch() {
        // Fetched values stay inactive until activate or fetchAndActivate runs.
        remoteConfig.fetch();
    }

    public boolean activate() {
        try {
            // Tasks.await blocks the caller until activation finishes, so this must not run on the
            // Android main thread, where Tasks.await throws.
            return Tasks.await(remoteConfig.activate());
        } catch (ExecutionException | InterruptedException e) {
            Log.w("gp-remote_config", "activate failed", e);
            return false;
        }
    }

    public void fetchAndActivate() {
        // The listener is tied to the current activity, so it is removed when that activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(getActivity(), new RemoteListener());
    }

    private Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}
