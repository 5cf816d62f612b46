// Stand-in for the Unity engine that loads this plug-in: the game's activity, and the messages
// the SDK sends to the game's objects, each logged on one line (tag "Unity": object method message).
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
