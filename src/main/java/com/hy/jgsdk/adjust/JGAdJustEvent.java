/*
 * Singleton that turns Adjust results into JSON and sends them through UnitySendMessage to the
 * Unity GameObject named JGAdjust, calling the method named in each case. Every send is gated on
 * the platform stored by Init: only platform 1 forwards, so results are logged nowhere and dropped
 * before AdJustUtil.Init runs or for any other platform.
 */
package com.hy.jgsdk.adjust;

import android.util.Log;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

public class JGAdJustEvent {
    /**
     * Zero until Init runs, which means nothing is forwarded.
     */
    private int _platform;
    private static  JGAdJustEvent _instance;
    public  static  JGAdJustEvent Instance(){
        if(_instance==null)
            _instance=new JGAdJustEvent();
        return _instance;
    }


    public void Init(int platform){
      _platform=platform;
    }

    public void verifyOk(VerificationInfo verificationInfo) {
      if(_platform==1){
          Gson gs=new Gson();
          String data=gs.toJson(verificationInfo);
          // Only the message is logged, while the whole object goes to Unity.
          Log.i("adjust_veriy",verificationInfo.getMessage());
          UnityPlayer.UnitySendMessage("JGAdjust", "verifyOk", data);
      }
    }

    public void attributionChanged(Attribution attribution) {
        if(_platform==1){
            String data=new Gson().toJson(attribution);
            Log.i("adjust_attri",data);
            UnityPlayer.UnitySendMessage("JGAdjust", "attributionChanged", data);
        }
    }

    public void pushGoogleId(String data) {
        if(_platform==1){
            // The data string is forwarded as given, with no Gson step.
            Log.i("adjust_pgoogleId",data);
            UnityPlayer.UnitySendMessage("JGAdjust", "pushGoogleId", data);
        }
    }

    public void trackingFailed(EventData eventData) {
        if(_platform==1){
            String data=new Gson().toJson(eventData);
            Log.i("adjust_attri",data);
            UnityPlayer.UnitySendMessage("JGAdjust", "trackingFailed", data);
        }
    }
    public void trackingSucceeded(EventData eventData) {
        if(_platform==1){
            String data=new Gson().toJson(eventData);
            Log.i("adjust_attri",data);
            UnityPlayer.UnitySendMessage("JGAdjust", "trackingSucceeded", data);
        }
    }
    public void sessionTrackingFailed(EventData eventData) {
        if(_platform==1){
            String data=new Gson().toJson(eventData);
            Log.i("adjust_attri",data);
            UnityPlayer.UnitySendMessage("JGAdjust", "sessionTrackingFailed", data);
        }
    }

    public void sessionTrackingSucceeded(EventData eventData) {
        if(_platform==1){
            String data=new Gson().toJson(eventData);
            Log.i("adjust_attri",data);
            UnityPlayer.UnitySendMessage("JGAdjust", "sessionTrackingSucceeded", data);
        }
    }
}
