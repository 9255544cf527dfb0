// Stand-in for the GroMore SDK class com.bytedance.msdk.api.v2.GMAdConfig.
package com.bytedance.msdk.api.v2;

/**
 * The stand-in SDK needs none of these settings, so the builder keeps none of them.
 */
public class GMAdConfig {

    public static class Builder {

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
