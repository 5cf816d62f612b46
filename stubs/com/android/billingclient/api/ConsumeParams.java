// Stand-in for Play Billing 4.0.0: the purchase to consume.
package com.android.billingclient.api;

public class ConsumeParams {
    String token;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final ConsumeParams p = new ConsumeParams();

        /**
         * Unlike Play Billing, build accepts a missing token.
         */
        public Builder setPurchaseToken(String purchaseToken) { p.token = purchaseToken; return this; }
        public ConsumeParams build() { return p; }
    }
}
