/*
 * Mutable, serializable holder for the outcome of one tracked event: token, message, timestamp,
 * device id, callback id, retry flag and raw JSON response. Each field is set and read through its
 * own accessor pair, with no checks or conversion.
 */
package com.hy.jgsdk.adjust;

import java.io.Serializable;

import org.json.JSONObject;

public class EventData implements Serializable {
    /**
     * Stays false until a caller sets it, so an unset instance reads as an event that will not be
     * retried.
     */
    private boolean willRetry;

    public boolean isWillRetry() {
        return willRetry;
    }

    public void setWillRetry(boolean willRetry) {
        this.willRetry = willRetry;
    }

    private String eventToken;
    private String message;
    /**
     * Kept as the string it was given; nothing here parses it or checks its format.
     */
    private String  timestamp;
    private String  adid;
    private String callbackId;


    private JSONObject jsonResponse; // get with getJsonResponse

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }



    public String getEventToken() {
        return eventToken;
    }

    public void setEventToken(String eventToken) {
        this.eventToken = eventToken;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public JSONObject getJsonResponse() {
        return jsonResponse;
    }

    public void setJsonResponse(JSONObject jsonResponse) {
        this.jsonResponse = jsonResponse;
    }
}
