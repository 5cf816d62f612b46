/*
 * Splash call-time settings: a scale, a timeout and an extra map, plus the inherited request
 * fields; numbers left out parse as 0.
 */
package com.hy.jgsdk.ad.vo;

import com.hy.jgsdk.ad.BaseParam;

import java.util.Map;

public class SplashParam extends BaseParam {
    private float scale;
    private int timeOut;
    private Map<String, Object> localExtra;

    public float getScale() {
        return scale;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }
}
