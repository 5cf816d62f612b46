/*
 * Carries one Adjust attribution record, filled field by field through setters. There are no
 * getters, so the fields are reached only by serializing the object or reflecting over it.
 */
package com.hy.jgsdk.adjust;

import java.io.Serializable;

public class Attribution implements Serializable {
    /**
     * The text fields keep whatever value they are given, null included.
     */
    private String adgroup;
    private String adid;
    private String campaign;
    private String clickLabel;
    private Double costAmount;
    private String costCurrency;
    private String costType;
    private String creative;
    private String network;
    private String trackerName;
    private String trackerToken;

    public void setAdgroup(String adgroup) {
        this.adgroup = adgroup;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setClickLabel(String clickLabel) {
        this.clickLabel = clickLabel;
    }

    public void setCostAmount(Double costAmount) {
        // Double.NaN becomes null, while 0.0, 2.5 or null pass through unchanged; costAmount is
        // boxed so that null can be stored.
        this.costAmount = costAmount != null && costAmount.isNaN() ? null : costAmount; // Adjust's "no cost" is NaN, not valid JSON
    }

    public void setCostCurrency(String costCurrency) {
        this.costCurrency = costCurrency;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }

    public void setTrackerToken(String trackerToken) {
        this.trackerToken = trackerToken;
    }
}
