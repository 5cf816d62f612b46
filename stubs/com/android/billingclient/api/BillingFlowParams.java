// Stand-in for Play Billing 4.0.0: the product a billing flow buys.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails sku;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final BillingFlowParams p = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) { p.sku = skuDetails; return this; }
        public BillingFlowParams build() { return p; }
    }
}
