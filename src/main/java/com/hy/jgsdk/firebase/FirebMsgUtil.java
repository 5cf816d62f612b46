/*
 * Connects the Unity host to Firebase Cloud Messaging. Init first stores the platform mode in the
 * shared FirebaseEvent singleton, then starts an asynchronous request for the device registration
 * token. MessagingListener receives the result of that request. Topic subscriptions work the same
 * way, with SubscribeListener handling the result.
 */
package com.hy.jgsdk.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.hy.jgsdk.firebase.listener.MessagingListener;
import com.hy.jgsdk.firebase.listener.SubscribeListener;

public class FirebMsgUtil {
    private static FirebMsgUtil _instance;

    /**
     * Returns the single shared instance, which is created on the first call.
     */
    public static FirebMsgUtil Instance() {
        if (_instance == null)
            _instance = new FirebMsgUtil();
        return _instance;
    }

    public String Test(String str) {
        Log.i("gp-remote_config", "测试通过：" + str);
        return "测试通过：" + str;
    }

    public void Init(int type) {
        // The platform mode is stored before the token request starts, so FirebaseEvent knows the
        // mode before any result arrives.
        FirebaseEvent.Instance().Init(type);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MessagingListener());
    }

    public void subscribeToTopic(String topic) {
        // The subscription runs asynchronously, and its success or failure is delivered to
        // SubscribeListener.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new SubscribeListener());
    }

    public void sendMessage() {
        RemoteMessage message = new RemoteMessage.Builder("")
                .setMessageId("")
                .setMessageType("")
                .addData("", "").build();
        FirebaseMessaging.getInstance().send(message);
    }
}
