// Stand-in for Play Billing 4.0.0: the latest purchase of a product, kept by the store even once consumed.
package com.android.billingclient.api;

import java.util.ArrayList;

public class PurchaseHistoryRecord {
    private final Purchase p;

    PurchaseHistoryRecord(Purchase purchase) { p = purchase; }
    public ArrayList<String> getSkus() { return p.getSkus(); }
    public String getPurchaseToken() { return p.getPurchaseToken(); }
    public long getPurchaseTime() { return p.getPurchaseTime(); }
    public int getQuantity() { return p.getQuantity(); }
    public String getSignature() { return p.getSignature(); }
    public String getDeveloperPayload() { return p.getDeveloperPayload(); }
}
