// Stand-in for Adjust's purchase SDK config (not served anywhere): app token, environment, log level.
package com.adjust.sdk.purchase;

public class ADJPConfig {
    final String appToken;
    final String environment;
    ADJPLogLevel logLevel = ADJPLogLevel.INFO;

    public ADJPConfig(String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(ADJPLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /** Adjust app tokens are 12 characters; the environment is sandbox or production. */
    public boolean isValid() {
        return appToken != null && appToken.length() == 12
                && ("sandbox".equals(environment) || "production".equals(environment));
    }
}
