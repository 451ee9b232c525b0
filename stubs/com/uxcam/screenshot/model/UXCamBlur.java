// Stand-in for UXCam's screen-blur setting (analytics SDK, not served here): the stand-in UXCam reads none of it.
package com.uxcam.screenshot.model;

import java.util.List;

public final class UXCamBlur {
    private UXCamBlur() {
    }

    public static final class Builder {
        public Builder blurRadius(int radius) {
            return this;
        }

        public Builder withoutGesture(boolean without) {
            return this;
        }

        public Builder screens(List<String> screenNames) {
            return this;
        }

        public UXCamBlur build() {
            return new UXCamBlur();
        }
    }
}
