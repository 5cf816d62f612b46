// Stand-in for Firebase Remote Config (not served here): no server holds values, so they are the defaults that
// were set, kept as strings and converted by each getter; activate says, on a thread of its own as Firebase's
// does, whether they changed since the last one.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null, null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), e.getValue().toString());
        return new Task<>(null, null);
    }

    public synchronized boolean getBoolean(String key) {
        String v = defaults.get(key);
        return v != null && v.matches("(?i)1|true|t|yes|y|on");
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(defaults.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String getString(String key) {
        return defaults.getOrDefault(key, "");
    }

    public synchronized double getDouble(String key) {
        try {
            return Double.parseDouble(defaults.get(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public Task<Void> fetch() {
        return new Task<>(null, null);
    }

    public Task<Boolean> activate() {
        Task<Boolean> task = new Task<>();
        new Thread(() -> {
            boolean changed;
            synchronized (this) {
                // Changed defaults make this true; real activate compares fetched values only, so
                // without a fetch it gives false.
                changed = !defaults.equals(active);
                active = new HashMap<>(defaults);
            }
            task.complete(changed, null);
        }, "remote-config").start();
        return task;
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }
}
