// Stand-in for the mini-program SDK (a host runtime): its start-up settings.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    public boolean capsule = true;
    public boolean enableBackground = true;
    public boolean uniMPFromRecents = false;
    public String customOAID;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            config.enableBackground = enableBackground;
            return this;
        }

        public Builder setUniMPFromRecents(boolean uniMPFromRecents) {
            config.uniMPFromRecents = uniMPFromRecents;
            return this;
        }

        public Builder setCustomOAID(String customOAID) {
            config.customOAID = customOAID;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
