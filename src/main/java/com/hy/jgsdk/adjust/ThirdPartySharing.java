package com.hy.jgsdk.adjust;

import java.io.Serializable;
import java.util.Map;

public class ThirdPartySharing implements Serializable {
    private Boolean enabled;
    private Map<String, Map<String, String>> granularOptions;

    public Boolean getEnabled() {
        return enabled;
    }

    public Map<String, Map<String, String>> getGranularOptions() {
        return granularOptions;
    }
}
