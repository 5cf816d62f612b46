/*
 * Sets up the default Firebase app for the Unity host. Init stores the platform mode in
 * FirebaseEvent and then initializes Firebase with the current Unity activity.
 */
package com.hy.jgsdk.firebase;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.unity3d.player.UnityPlayer;

public class FirebaseUtil {
    private static FirebaseUtil _instance;

    public static FirebaseUtil Instance() {
        if (_instance == null)
            _instance = new FirebaseUtil();
        return _instance;
    }

    public String Test(String str) {
        Log.i("gp-firebase", "测试通过：" + str);
        return "测试通过：" + str;
    }

    public void Init(int type) {
        FirebaseEvent.Instance().Init(type);
        // UnityPlayer.currentActivity serves as the Android context, so it must be set before Init
        // runs.
        FirebaseApp.initializeApp(getActivity());
    }

    private Activity getActivity() {
        return UnityPlayer.currentActivity;
    }
}
