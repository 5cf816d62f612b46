// Stand-in for Adjust's purchase SDK verification result (not served anywhere).
package com.adjust.sdk.purchase;

public class ADJPVerificationInfo {
    private final ADJPVerificationState state;
    private final int statusCode;
    private final String message;

    ADJPVerificationInfo(ADJPVerificationState state, int statusCode, String message) {
        this.state = state;
        this.statusCode = statusCode;
        this.message = message;
    }

    public ADJPVerificationState getVerificationState() {
        return state;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
