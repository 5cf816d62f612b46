/*
 * Describes one event to track with Adjust: the event token, revenue with its currency, the
 * callback and partner parameter maps, the order id and the callback id. The class has getters
 * only, so an instance built without input keeps revenue at 0.0 and every other field null.
 */
package com.hy.jgsdk.adjust;

import java.io.Serializable;
import java.util.Map;

public class JGTrackEvent implements Serializable {
    private String eventToken;
    private double revenue;
    private String currency;
    private Map<String, String> callbackParameters;
    private Map<String, String> partnerParameters;
    private String orderId;
    private String callbackId;

    public String getEventToken() {
        return eventToken;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public Map<String, String> getCallbackParameters() {
        return callbackParameters;
    }

    public Map<String, String> getPartnerParameters() {
        return partnerParameters;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCallbackId() {
        return callbackId;
    }
}
