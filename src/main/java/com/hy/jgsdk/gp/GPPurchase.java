/*
 * Records one purchase's store data (order and package ids, product ids, time, token, state,
 * acknowledgment and renewal flags, signature, payload and a count) as a mutable object whose
 * setters store each argument unchanged and check nothing.
 */
package com.hy.jgsdk.gp;

import java.util.List;

public class GPPurchase {
    private String orderId;
    private String packageName;
    /**
     * Kept beside pids, which can hold several ids; the two are set separately and nothing ties
     * them together.
     */
    private String productId;
    private List<String> pids;
    private long purchaseTime;
    private String token;
    private int state;
    private boolean acknowledged;
    private boolean autoRenewing;
    private String signature;
    private String developerPayload;
    private int num;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through this field.
     */
    public void setPids(List<String> pids) {
        this.pids = pids;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
