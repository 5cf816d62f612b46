/*
 * Drives the Adjust Android SDK for a Unity app from JSON strings and plain values. Init parses a
 * JSON config into JGAdustConfig, stores the platform in JGAdJustEvent, builds an AdjustConfig,
 * registers listeners and starts the SDK with Adjust.onCreate. When purchase verification is
 * enabled, it also sets up AdjustPurchase with the same token and environment. The other methods
 * turn Gson-parsed input into SDK calls, and results come back as return strings or through
 * listener callbacks. Init should run first, since it starts the SDK and sets the platform that
 * decides whether results reach Unity.
 */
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
    /**
     * Created lazily on the first call, and every later call returns the same object; the class
     * holds no other state, so all tracking state lives in the SDK.
     */
    public  static AdJustUtil Instance(){
        if(_instance==null){
            _instance =new AdJustUtil();
        }
        Log.d("adjust_Instance_","instance");
         return _instance;
    }


    /**
     * Round-trip check: logs, then returns the argument after a fixed prefix, so the caller can
     * confirm the Java side answers.
     */
    public String aTest(String v) {
        Log.i("adjust_Test", "连通测试成功");
        return "测试返回信息：" + v;
    }
    //默认配置
    public void Init(int platform,String config) {
        // the config carries the app secret, so it is not logged
        Log.i("adjust_init","init");
        // The platform is stored before the SDK starts, so JGAdJustEvent already knows whether to
        // forward callbacks to Unity.
        JGAdJustEvent.Instance().Init(platform);
        Gson gson=new Gson();
        // config must be JSON, because Gson returns null for null or empty input and the first
        // getter below would then throw.
        JGAdustConfig adjustConfig = gson.fromJson(config, JGAdustConfig.class);
        AdjustConfig sdkConfig =null;
        // Env 1 selects sandbox, and any other value, for example 0 or 2, selects production.
        if(adjustConfig.getEnv()==1)
        sdkConfig= new AdjustConfig(getActivity(), adjustConfig.getToken(),"sandbox", adjustConfig.isLogState());
        else
        sdkConfig= new AdjustConfig(getActivity(), adjustConfig.getToken(),"production", adjustConfig.isLogState());
       // The secret is applied only for a positive id, so 0 or a negative id leaves no secret set.
       if(adjustConfig.getSecretId()>0)
        sdkConfig.setAppSecret(adjustConfig.getSecretId(),adjustConfig.getInfo1(),adjustConfig.getInfo2(),adjustConfig.getInfo3(),adjustConfig.getInfo4());
       // setLogLevel runs once per code, so the last mapped code wins: logs [3, 6] ends at ERROR.
       // Codes outside 2..8 are skipped.
       if(adjustConfig.getLogs()!=null&&adjustConfig.getLogs().length>0)
            for (int i:adjustConfig.getLogs()) {
           switch (i){
               case 2: sdkConfig.setLogLevel(LogLevel.VERBOSE); break;
               case 3: sdkConfig.setLogLevel(LogLevel.DEBUG); break;
               case 4: sdkConfig.setLogLevel(LogLevel.INFO); break;
               case 5: sdkConfig.setLogLevel(LogLevel.WARN); break;
               case 6: sdkConfig.setLogLevel(LogLevel.ERROR); break;
               case 7: sdkConfig.setLogLevel(LogLevel.ASSERT); break;
               case 8: sdkConfig.setLogLevel(LogLevel.SUPRESS); break;
           }
       }
        if(adjustConfig.getDelayStart()>0)
        sdkConfig.setDelayStart(adjustConfig.getDelayStart());
        // The attribution listener is registered only together with needsCost, so attribution
        // changes are forwarded only in that case.
        if(adjustConfig.isNeedsCost()) {
            sdkConfig.setNeedsCost(adjustConfig.isNeedsCost());
            sdkConfig.setOnAttributionChangedListener(new AttributionChangedListener());
        }
        sdkConfig.setOnEventTrackingSucceededListener(new EventTrackingListene());
        sdkConfig.setOnEventTrackingFailedListener(new EventTrackingListene());
        sdkConfig.setOnSessionTrackingSucceededListener(new EventTrackingListene());
        sdkConfig.setOnSessionTrackingFailedListener(new EventTrackingListene());
        // Preinstall tracking takes priority: when it is on, the default tracker token is not
        // applied even if one is given.
        if(adjustConfig.isPreinstallTracking())
        sdkConfig.setPreinstallTrackingEnabled(adjustConfig.isPreinstallTracking());
        else if(adjustConfig.getTrackerToken()!=null&&!adjustConfig.getTrackerToken().equals(""))
        sdkConfig.setDefaultTracker(adjustConfig.getTrackerToken());

        if(adjustConfig.isEventBufferingEnabled())
        sdkConfig.setEventBufferingEnabled(adjustConfig.isEventBufferingEnabled());
        if(adjustConfig.isSendInBackground())
        sdkConfig.setSendInBackground(adjustConfig.isSendInBackground());
       // Every setter runs before this call because onCreate takes the finished config.
       Adjust.onCreate(sdkConfig);
        Log.i("adjust_init","adjust 初始化完成 Adjust.onCreate");
        // Purchase verification reuses the app token and env choice and has its own log-level
        // mapping, where 8 maps to NONE.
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
    /**
     * The outcome arrives later through the VerifyPurchaseCallBack instance, not as a return
     * value.
     */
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

        // The current Unity activity serves as the context for deep-link handling.
        Adjust.appWillOpenUrl(uri,getActivity());

    }

    public void trackEvent(String track) {
        Gson gson = new Gson();
        // The event token is passed to the AdjustEvent constructor, and every other field is
        // applied only when present.
        JGTrackEvent event = gson.fromJson(track, JGTrackEvent.class);
        AdjustEvent adjustEvent=new AdjustEvent(event.getEventToken());
        // Revenue is set only when positive, and this if covers only setRevenue, so the callback
        // parameters below are added whether or not revenue is set.
        if(event.getRevenue()>0)
            adjustEvent.setRevenue(event.getRevenue(),event.getCurrency());
            if(event.getCallbackParameters()!=null&&event.getCallbackParameters().size()>0)
                for (String item:event.getCallbackParameters().keySet()) {
                    adjustEvent.addCallbackParameter(item,event.getCallbackParameters().get(item));
                }
        if(event.getPartnerParameters()!=null&&event.getPartnerParameters().size()>0)
            for (String item:event.getPartnerParameters().keySet()) {
                adjustEvent.addPartnerParameter(item,event.getPartnerParameters().get(item));
            }
        // A null or empty order id or callback id is skipped rather than sent as an empty string.
        if(event.getOrderId()!=null&&!event.getOrderId().equals("")) {
            adjustEvent.setOrderId(event.getOrderId());
        }
        if(event.getCallbackId()!=null&&!event.getCallbackId().equals(""))
            adjustEvent.setCallbackId(event.getCallbackId());
        Log.i("adjust_trakeEvent",track);
        Adjust.trackEvent(adjustEvent);
    }

    public void addSessionCallbackParam(String key, String value) {

        // Session parameters are kept by the SDK and attached to later requests until removed by
        // key or reset.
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
        // Gson fills the SDK's AdjustPlayStoreSubscription directly by field name, so the JSON
        // keys must match its field names.
        AdjustPlayStoreSubscription subscription=gson.fromJson(sub, AdjustPlayStoreSubscription.class);
        Adjust.trackPlayStoreSubscription(subscription);

    }

    public void trackAdRevenue(String source, String revenuejson) {
        // Malformed revenuejson is caught and printed, and nothing is tracked for that call.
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
        // Gson writes a null attribution as the string "null".
        return gson.toJson(adjustAttribution);
    }
    public void getGoogleAdId() {

      // Returns nothing: the id is handed later to the DeviceIdsRead callback.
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
        // The JSON holds an enabled flag and a map of partner to a key-value map, and each pair
        // becomes one granular option, so {p:{a:1,b:2}} adds two. The outer map is iterated
        // without a null check, so it must be present.
        ThirdPartySharing sharing= new Gson().fromJson(granularOptions, ThirdPartySharing.class);
        AdjustThirdPartySharing thirdPartySharing=new AdjustThirdPartySharing(sharing.getEnabled());
        for (String partnerName:sharing.getGranularOptions().keySet()) {
            Map<String,String> options=sharing.getGranularOptions().get(partnerName);
            for (String key:options.keySet()) {
                thirdPartySharing.addGranularOption(partnerName,key,options.get(key));
            }
        }
        Adjust.trackThirdPartySharing(thirdPartySharing);
    }

    public void trackMeasurementConsent(boolean consented) {
        Adjust.trackMeasurementConsent(consented);
    }
    public void onResume() {

        // Lifecycle pass-throughs that tell Adjust the app moved to the foreground or background,
        // which it uses for session tracking.
        Adjust.onResume();
    }

    public void onPause() {

        Adjust.onPause();

    }



}
