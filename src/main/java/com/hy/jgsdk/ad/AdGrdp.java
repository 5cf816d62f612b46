/*
 * Stores the data-restriction flag and the privacy string for each network in the Unity activity's
 * private preferences, under keys prefixed with the network name, for example "admob_rdp".
 */
package com.hy.jgsdk.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.hy.jgsdk.JGSdkLog;
import com.unity3d.player.UnityPlayer;

public class AdGrdp {
    // 针对中介平台统一设置 受限数据处理 与 CCPA 字符串（按平台记录，可读回）
    public static void setGrdp(String network, boolean grdp, String iab) {
        SharedPreferences.Editor editor = UnityPlayer.currentActivity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean(network + "_rdp", grdp);
        editor.putString(network + "_IABUSPrivacy_String", iab);
        editor.commit();
        JGSdkLog.log("ad_grdp", network + " rdp:" + grdp + " iab:" + iab);
    }
}
