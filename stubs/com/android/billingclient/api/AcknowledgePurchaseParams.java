// Stand-in for Play Billing 4.0.0: the purchase to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String token;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();

        /**
         * Unlike Play Billing, build never rejects a missing token.
         */
        public Builder setPurchaseToken(String purchaseToken) { p.token = purchaseToken; return this; }
        public AcknowledgePurchaseParams build() { return p; }
    }
}
