/*
 * Plain serializable bag of tracking settings that callers fill through setters and read back
 * through getters. No setter validates, converts or links values, so each field holds exactly what
 * was last passed in, and unset fields keep Java defaults: 0, 0.0, false or null.
 */
package com.hy.jgsdk.adjust;

import java.io.Serializable;

public class JGAdustConfig implements Serializable {

    /**
     * setLogs stores the caller's array itself and getLogs returns that same array, so edits made
     * to it outside this class show up here too.
     */
    private int[] logs;
    private int secretId;
    private long info1;
    private long info2;
    private long info3;
    private long info4;
    private boolean logState;
    private String token;

    public boolean isPurChase() {
        return purChase;
    }

    public void setPurChase(boolean purChase) {
        this.purChase = purChase;
    }

    /**
     * Declared after its accessors but behaves like the other flags: false until setPurChase is
     * called.
     */
    private boolean purChase;

    public int[] getLogs() {
        return logs;
    }

    public void setLogs(int[] logs) {
        this.logs = logs;
    }

    public int getSecretId() {
        return secretId;
    }

    public void setSecretId(int secretId) {
        this.secretId = secretId;
    }

    public long getInfo1() {
        return info1;
    }

    public void setInfo1(long info1) {
        this.info1 = info1;
    }

    public long getInfo2() {
        return info2;
    }

    public void setInfo2(long info2) {
        this.info2 = info2;
    }

    public long getInfo3() {
        return info3;
    }

    public void setInfo3(long info3) {
        this.info3 = info3;
    }

    public long getInfo4() {
        return info4;
    }

    public void setInfo4(long info4) {
        this.info4 = info4;
    }

    

    /**
     * Any int is accepted; no allowed range is checked here.
     */
    private int env;
    /**
     * A double, so fractional values are kept, for example 1.5 stays 1.5 and is not rounded.
     */
    private double delayStart;
    private boolean needsCost;
    private boolean preinstallTracking;
    /**
     * Stored apart from token, and neither field is derived from or checked against the other.
     */
    private String trackerToken;
    private boolean eventBufferingEnabled;
    private boolean sendInBackground;

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public double getDelayStart() {
        return delayStart;
    }

    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }

    public boolean isNeedsCost() {
        return needsCost;
    }

    public void setNeedsCost(boolean needsCost) {
        this.needsCost = needsCost;
    }

    public boolean isPreinstallTracking() {
        return preinstallTracking;
    }

    public void setPreinstallTracking(boolean preinstallTracking) {
        this.preinstallTracking = preinstallTracking;
    }

    public String getTrackerToken() {
        return trackerToken;
    }

    public void setTrackerToken(String trackerToken) {
        this.trackerToken = trackerToken;
    }

    public boolean isEventBufferingEnabled() {
        return eventBufferingEnabled;
    }

    public void setEventBufferingEnabled(boolean eventBufferingEnabled) {
        this.eventBufferingEnabled = eventBufferingEnabled;
    }

    public boolean isSendInBackground() {
        return sendInBackground;
    }

    public void setSendInBackground(boolean sendInBackground) {
        this.sendInBackground = sendInBackground;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLogState() {
        return logState;
    }

    public void setLogState(boolean logState) {
        this.logState = logState;
    }
}
