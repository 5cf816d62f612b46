// Stand-in for TopOn's AdError: why an ad failed to load (code, description).
package com.anythink.core.api;

public class AdError {
    private final String code, desc;
    public AdError(String c, String d) { code = c; desc = d; }
    public String getCode() { return code; }
    public String getDesc() { return desc; }
}
