/*
 * Holds a verification result with a message, a status code and a state; only the message can be
 * read back through a getter.
 */
package com.hy.jgsdk.adjust;

import java.io.Serializable;

public class VerificationInfo implements Serializable {
    private String message;
    private int statusCode;
    private int verificationState;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setVerificationState(int verificationState) {
        this.verificationState = verificationState;
    }
}
