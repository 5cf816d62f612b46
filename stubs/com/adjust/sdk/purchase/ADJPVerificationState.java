// Stand-in for Adjust's purchase SDK verification states (not served anywhere).
package com.adjust.sdk.purchase;

public enum ADJPVerificationState {
    ADJPVerificationStatePassed, ADJPVerificationStateFailed, ADJPVerificationStateUnknown, ADJPVerificationStateNotVerified
}
