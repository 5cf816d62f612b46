// Stand-in for Play Billing 4.0.0: a product as the store lists it, read from its JSON; what the store
// doesn't know (prices, title...) is absent and reads empty or 0.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject j;

    /**
     * Package-private and takes parsed JSON, unlike Play Billing's public constructor, which takes
     * a JSON string and throws JSONException.
     */
    SkuDetails(JSONObject json) { j = json; }
    public String getOriginalJson() { return j.toString(); }
    public String getSku() { return j.optString("productId"); }
    public String getType() { return j.optString("type"); }
    public String getTitle() { return j.optString("title"); }
    public String getDescription() { return j.optString("description"); }
    public String getIconUrl() { return j.optString("iconUrl"); }
    public String getPrice() { return j.optString("price"); }
    public long getPriceAmountMicros() { return j.optLong("price_amount_micros"); }
    public String getPriceCurrencyCode() { return j.optString("price_currency_code"); }
    public String getOriginalPrice() { return j.optString("original_price"); }
    public long getOriginalPriceAmountMicros() { return j.optLong("original_price_micros"); }
    public String getSubscriptionPeriod() { return j.optString("subscriptionPeriod"); }
    public String getFreeTrialPeriod() { return j.optString("freeTrialPeriod"); }
    public String getIntroductoryPrice() { return j.optString("introductoryPrice"); }
    public long getIntroductoryPriceAmountMicros() { return j.optLong("introductoryPriceAmountMicros"); }
    public String getIntroductoryPricePeriod() { return j.optString("introductoryPricePeriod"); }
    public int getIntroductoryPriceCycles() { return j.optInt("introductoryPriceCycles"); }
}
