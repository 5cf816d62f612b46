/*
 * Holds third-party sharing settings for Adjust: enabled is boxed so that null stays distinct from
 * true and false, alongside per-partner option maps.
 */
package com.hy.jgsdk.adjust;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ThirdPartySharing implements Serializable {
    private Boolean enabled;
    private Map<String, Map<String, String>> granularOptions = new HashMap<>(); // a plain opt-out has none

    public Boolean getEnabled() {
        return enabled;
    }

    public Map<String, Map<String, String>> getGranularOptions() {
        return granularOptions;
    }
}
