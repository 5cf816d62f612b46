/*
 * Forwards Firebase results to a Unity GameObject named "Firebase" through UnitySendMessage. It
 * does so only while the platform mode is 1. The Firebase helper classes share this singleton, and
 * each of their Init calls overwrites the mode.
 */
package com.hy.jgsdk.firebase;

import com.unity3d.player.UnityPlayer;

public class FirebaseEvent {
    private static FirebaseEvent _instance;
    /**
     * The default of 1 means results are forwarded even before any Init call.
     */
    private int _platform = 1;
    private int _connectsType = 0;

    public static FirebaseEvent Instance() {
        if (_instance == null)
            _instance = new FirebaseEvent();
        return _instance;
    }

    public void Init(int type) {
        _platform = type;
    }

    public void remotefetchAndActivate(boolean ok) {
        // UnitySendMessage only takes strings, so the flag is sent as "true" or "false".
        if (_platform == 1)
            UnityPlayer.UnitySendMessage("Firebase", "remotefetchAndActivate", ok + "");
    }

    public void messagingToken(String t) {
        // Concatenating with an empty string turns a null token into the text "null".
        if (_platform == 1)
            UnityPlayer.UnitySendMessage("Firebase", "messagingToken", t + "");
    }
}
