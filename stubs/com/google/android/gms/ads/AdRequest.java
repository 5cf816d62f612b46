// Stand-in for Google Mobile Ads' AdRequest and its Builder: a request (no targeting is used by this stand-in).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
