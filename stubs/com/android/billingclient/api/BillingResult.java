// Stand-in for Play Billing 4.0.0: the response code of a call to the store.
package com.android.billingclient.api;

public final class BillingResult {
    private final int code;

    BillingResult(int code) { this.code = code; }
    public int getResponseCode() { return code; }
}
