package com.hy.jgsdk.adjust;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.purchase.ADJPConfig;
import com.adjust.sdk.purchase.ADJPLogLevel;
import com.adjust.sdk.purchase.AdjustPurchase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdJustUtil {
    private  static AdJustUtil _instance;
    public  static AdJustUtil Instance(){
        if(_instance==null){
            _instance =new AdJustUtil();
        }
        Log.d("adjust_Instance_","instance");
         return _instance;
    }


    public String aTest(String v) {
        Log.i("adjust_Test", "连通测试成功");
        String w = "测试返回信息：" + v;
        return w;
    }
    //默认配置
    public void Init(int platform,String config) {
        // the config carries the app secret, so it is not logged
        Log.i("adjust_init","init");
        JGAdJustEvent.Instance().Init(platform);
        Gson gson=new Gson();
        JGAdustConfig adjustConfig = gson.fromJson(config, JGAdustConfig.class);
        AdjustConfig config1 =null;
        if(adjustConfig.getEnv()==1)
        config1= new AdjustConfig(getActivity(), adjustConfig.getToken(),"sandbox", adjustConfig.isLogState());
        else
        config1= new AdjustConfig(getActivity(), adjustConfig.getToken(),"production", adjustConfig.isLogState());
       if(adjustConfig.getSecretId()>0)
        config1.setAppSecret(adjustConfig.getSecretId(),adjustConfig.getInfo1(),adjustConfig.getInfo2(),adjustConfig.getInfo3(),adjustConfig.getInfo4());
       if(adjustConfig.getLogs()!=null&&adjustConfig.getLogs().length>0)
            for (int i:adjustConfig.getLogs()) {
           switch (i){
               case 2: config1.setLogLevel(LogLevel.VERBOSE); break;
               case 3: config1.setLogLevel(LogLevel.DEBUG); break;
               case 4: config1.setLogLevel(LogLevel.INFO); break;
               case 5: config1.setLogLevel(LogLevel.WARN); break;
               case 6: config1.setLogLevel(LogLevel.ERROR); break;
               case 7: config1.setLogLevel(LogLevel.ASSERT); break;
               case 8: config1.setLogLevel(LogLevel.SUPRESS); break;
           }
       }
        if(adjustConfig.getDelayStart()>0)
        config1.setDelayStart(adjustConfig.getDelayStart());
        if(adjustConfig.isNeedsCost()) {
            config1.setNeedsCost(adjustConfig.isNeedsCost());
            config1.setOnAttributionChangedListener(new com.hy.jgsdk.adjust.AttributionChangedListener());
        }
        config1.setOnEventTrackingSucceededListener(new EventTrackingListene());
        config1.setOnEventTrackingFailedListener(new EventTrackingListene());
        config1.setOnSessionTrackingSucceededListener(new EventTrackingListene());
        config1.setOnSessionTrackingFailedListener(new EventTrackingListene());
        if(adjustConfig.isPreinstallTracking())
        config1.setPreinstallTrackingEnabled(adjustConfig.isPreinstallTracking());
        else if(adjustConfig.getTrackerToken()!=null&&!adjustConfig.getTrackerToken().equals(""))
        config1.setDefaultTracker(adjustConfig.getTrackerToken());

        if(adjustConfig.isEventBufferingEnabled())
        config1.setEventBufferingEnabled(adjustConfig.isEventBufferingEnabled());
        if(adjustConfig.isSendInBackground())
        config1.setSendInBackground(adjustConfig.isSendInBackground());
       Adjust.onCreate(config1);
        Log.i("adjust_init","adjust 初始化完成 Adjust.onCreate");
        if(adjustConfig.isPurChase()) {
            //Purchase验证
            ADJPConfig adjpConfig=null;
            if( adjustConfig.getEnv()==1)
                adjpConfig=  new ADJPConfig(adjustConfig.getToken(), "sandbox");
            else
                adjpConfig=  new ADJPConfig(adjustConfig.getToken(), "production");
            if(adjustConfig.getLogs()!=null&&adjustConfig.getLogs().length>0)
                for (int i:adjustConfig.getLogs()) {
                    switch (i) {
                        case 2:
                            adjpConfig.setLogLevel(ADJPLogLevel.VERBOSE);
                            break;
                        case 3:
                            adjpConfig.setLogLevel(ADJPLogLevel.DEBUG);
                            break;
                        case 4:
                            adjpConfig.setLogLevel(ADJPLogLevel.INFO);
                            break;
                        case 5:
                            adjpConfig.setLogLevel(ADJPLogLevel.WARN);
                            break;
                        case 6:
                            adjpConfig.setLogLevel(ADJPLogLevel.ERROR);
                            break;
                        case 7:
                            adjpConfig.setLogLevel(ADJPLogLevel.ASSERT);
                            break;
                        case 8:
                            adjpConfig.setLogLevel(ADJPLogLevel.NONE);
                            break;
                    }
                }
            Log.i("adjust_init","adjust  adjpConfig 初始化完成:"+adjpConfig.isValid());
            AdjustPurchase.init(adjpConfig);
        }

        Log.i("adjust_init","adjust 初始化完成");
    }
    public void verfyPurchase(String productId, String purchaseToken, String eventToken) {
        Log.i("adjust_verfyOk",productId+"_"+purchaseToken+"_"+eventToken);
      AdjustPurchase.verifyPurchase(productId, purchaseToken, eventToken,new VerifyPurchaseCallBack());
    }



    //获取当前Activity
    public Activity getActivity()
    {
        return UnityPlayer.currentActivity;
    }






    public void appWillOpenUrl(Uri uri) {

        Adjust.appWillOpenUrl(uri,getActivity());

    }

    public void trackEvent(String track) {
        Gson gson = new Gson();
        JGTrackEvent track1 = gson.fromJson(track, JGTrackEvent.class);
        AdjustEvent adjustEvent=new AdjustEvent(track1.getEventToken());
        if(track1.getRevenue()>0)
            adjustEvent.setRevenue(track1.getRevenue(),track1.getCurrency());
            if(track1.getCallbackParameters()!=null&&track1.getCallbackParameters().size()>0)
                for (String item:track1.getCallbackParameters().keySet()) {
                    adjustEvent.addCallbackParameter(item,track1.getCallbackParameters().get(item));
                }
        if(track1.getPartnerParameters()!=null&&track1.getPartnerParameters().size()>0)
            for (String item:track1.getPartnerParameters().keySet()) {
                adjustEvent.addPartnerParameter(item,track1.getPartnerParameters().get(item));
            }
        if(track1.getOrderId()!=null&&!track1.getOrderId().equals("")) {
            adjustEvent.setOrderId(track1.getOrderId());
        }
        if(track1.getCallbackId()!=null&&!track1.getCallbackId().equals(""))
            adjustEvent.setCallbackId(track1.getCallbackId());
        Log.i("adjust_trakeEvent",track);
        Adjust.trackEvent(adjustEvent);
    }

    public void addSessionCallbackParam(String key, String value) {

        Adjust.addSessionCallbackParameter(key,value);
    }

    public void removeSessionCallbackParam(String key) {

        Adjust.removeSessionCallbackParameter(key);

    }

    public void resetSessionCallbackParam() {

        Adjust.resetSessionCallbackParameters();

    }

    public void addSessionPartnerParameter(String key, String value) {

        Adjust.addSessionPartnerParameter(key,value);

    }

    public void removeSessionPartnerParameter(String key) {

        Adjust.removeSessionPartnerParameter(key);
    }

    public void resetSessionPartnerParameters() {

        Adjust.resetSessionPartnerParameters();

    }

    public void setPushToken(String push_token) {

        Adjust.setPushToken(push_token,getActivity());

    }

    public void trackPlayStoreSubscription(String sub) {
        Gson gson = new Gson();
        AdjustPlayStoreSubscription subscription=gson.fromJson(sub, AdjustPlayStoreSubscription.class);
        Adjust.trackPlayStoreSubscription(subscription);

    }

    public void trackAdRevenue(String source, String revenuejson) {
        try {
            Adjust.trackAdRevenue(source,new JSONObject(revenuejson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAttribution() {
        AdjustAttribution adjustAttribution = Adjust.getAttribution();
        // Adjust keeps a missing cost as NaN, which is not JSON: leave it out
        Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, (JsonSerializer<Double>) (d, t, c) -> d.isNaN() ? null : new JsonPrimitive(d)).create();
        String attributeJson = gson.toJson(adjustAttribution);
        return attributeJson;
    }
    public void getGoogleAdId() {

      Adjust.getGoogleAdId(getActivity(),new DeviceIdsRead());
    }


    public String getAmazonAdId() {
        return Adjust.getAmazonAdId(getActivity());
    }

    public String getAid() {
        return  Adjust.getAdid();
    }

    public void setOfflineMode(boolean enable) {
        Adjust.setOfflineMode(enable);
    }

    public void setEnabled(boolean enabled) {
        Adjust.setEnabled(enabled);
    }

    public void gdprForgetMe() {
        Adjust.gdprForgetMe(getActivity());
    }

    public void trackThirdPartySharing(String granularOptions) {
        ThirdPartySharing third= (new Gson()).fromJson(granularOptions, ThirdPartySharing.class);
        AdjustThirdPartySharing thirdPartySharing=new AdjustThirdPartySharing(third.getEnabled());
        for (String item:third.getGranularOptions().keySet()) {
            Map<String,String> list=third.getGranularOptions().get(item);
            for (String options:list.keySet()) {
                thirdPartySharing.addGranularOption(item,options,list.get(options));
            }
        }
        Adjust.trackThirdPartySharing(thirdPartySharing);
    }

    public void trackMeasurementConsent(boolean consented) {
        Adjust.trackMeasurementConsent(consented);
    }
    public void onResume() {

        Adjust.onResume();
    }

    public void onPause() {

        Adjust.onPause();

    }



}
