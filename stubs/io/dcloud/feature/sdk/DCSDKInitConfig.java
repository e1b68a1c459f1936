// Stand-in for DCloud's uni-app mini-program SDK (not served): the init configuration.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    public boolean capsule = true;
    public String menuDefFontSize;
    public String menuDefFontColor;
    public String menuDefFontWeight;
    public boolean enableBackground = true;

    public static class Builder {
        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            config.menuDefFontSize = size;
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            config.menuDefFontColor = color;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            config.menuDefFontWeight = weight;
            return this;
        }

        public Builder setEnableBackground(boolean enable) {
            config.enableBackground = enable;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}
