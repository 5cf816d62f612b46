// Stand-in for Firebase Cloud Messaging (no FCM server here): the token is made once per install and kept in the
// app's preferences; a topic name the service would refuse fails its task; a sent message is logged.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private final SharedPreferences prefs;

    private FirebaseMessaging(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE));
    }

    public synchronized Task<String> getToken() {
        String token = prefs.getString("token", null);
        if (token == null) prefs.edit().putString("token", token = UUID.randomUUID().toString()).apply();
        return new Task<>(token, null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Firebase also caps a topic at 900 characters, but this check has no length limit.
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]+"))
            return new Task<>(null, new IllegalArgumentException("Invalid topic name: " + topic));
        return new Task<>(null, null);
    }

    public void send(RemoteMessage m) {
        Log.i("FirebaseMessaging", "send to " + m.to + " id " + m.id + " type " + m.type + " data " + m.data);
    }
}
