/*
 * Receives Adjust's four tracking callbacks, event success and failure and session success and
 * failure, copies each result into an EventData and hands it to the matching JGAdJustEvent method.
 * Fields the four results share go through the data helper, and the event callbacks then add the
 * event token and callback id, which session results lack. Successes pass willRetry as false
 * because success objects have no such field, so only failures can report a pending retry.
 */
package com.hy.jgsdk.adjust;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import org.json.JSONObject;

public class EventTrackingListene implements OnEventTrackingSucceededListener, OnEventTrackingFailedListener,
        OnSessionTrackingSucceededListener, OnSessionTrackingFailedListener {
    @Override
    public void onFinishedEventTrackingSucceeded(AdjustEventSuccess s) {
        EventData data = data(s.adid, s.message, s.timestamp, s.jsonResponse, false);
        data.setEventToken(s.eventToken);
        data.setCallbackId(s.callbackId);
        JGAdJustEvent.Instance().trackingSucceeded(data);
    }

    @Override
    public void onFinishedEventTrackingFailed(AdjustEventFailure f) {
        EventData data = data(f.adid, f.message, f.timestamp, f.jsonResponse, f.willRetry);
        data.setEventToken(f.eventToken);
        data.setCallbackId(f.callbackId);
        JGAdJustEvent.Instance().trackingFailed(data);
    }

    @Override
    public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess s) {
        JGAdJustEvent.Instance().sessionTrackingSucceeded(data(s.adid, s.message, s.timestamp, s.jsonResponse, false));
    }

    @Override
    public void onFinishedSessionTrackingFailed(AdjustSessionFailure f) {
        JGAdJustEvent.Instance().sessionTrackingFailed(data(f.adid, f.message, f.timestamp, f.jsonResponse, f.willRetry));
    }

    /**
     * Copies the five fields common to all four result types, so each callback adds only what is
     * specific to it.
     */
    private static EventData data(String adid, String message, String timestamp, JSONObject json, boolean willRetry) {
        EventData data = new EventData();
        data.setAdid(adid);
        data.setMessage(message);
        data.setTimestamp(timestamp);
        data.setJsonResponse(json);
        data.setWillRetry(willRetry);
        return data;
    }
}
