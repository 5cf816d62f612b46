// Stand-in for Play Billing 4.0.0: which products of which type (SkuType) to ask the store about.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    List<String> skus;
    String type;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final SkuDetailsParams p = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) { p.skus = new ArrayList<>(skus); return this; }
        public Builder setType(String type) { p.type = type; return this; }
        public SkuDetailsParams build() { return p; }
    }
}
