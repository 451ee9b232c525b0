// Stand-in for UXCam's session settings (analytics SDK, not served here): the stand-in UXCam reads none of them.
package com.uxcam.datamodel;

public final class UXConfig {
    private UXConfig() {
    }

    public static final class Builder {
        public Builder(String appKey) {
        }

        public Builder enableImprovedScreenCapture(boolean enabled) {
            return this;
        }

        public Builder enableAutomaticScreenNameTagging(boolean enabled) {
            return this;
        }

        public UXConfig build() {
            return new UXConfig();
        }
    }
}
