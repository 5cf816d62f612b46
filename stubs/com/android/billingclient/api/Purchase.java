// Stand-in for Play Billing 4.0.0: a purchase as the store records it, read from its JSON.
// This store has no signing key: the signature reads empty.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    final String type; // the SkuType the product was bought as
    private final JSONObject j;

    Purchase(String type, JSONObject json) { this.type = type; j = json; }
    public String getOriginalJson() { return j.toString(); }
    public String getOrderId() { return j.optString("orderId"); }
    public String getPackageName() { return j.optString("packageName"); }
    public ArrayList<String> getSkus() { return new ArrayList<>(Collections.singletonList(j.optString("productId"))); }
    public long getPurchaseTime() { return j.optLong("purchaseTime"); }
    public String getPurchaseToken() { return j.optString("purchaseToken"); }
    public int getPurchaseState() { return j.optInt("purchaseState"); }
    public boolean isAcknowledged() { return j.optBoolean("acknowledged"); }
    public boolean isAutoRenewing() { return j.optBoolean("autoRenewing"); }
    public String getSignature() { return j.optString("signature"); }
    public String getDeveloperPayload() { return j.optString("developerPayload"); }
    public int getQuantity() { return j.optInt("quantity"); }
}
