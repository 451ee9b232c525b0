// Stand-in for UXCam (analytics SDK, not served here): every call is accepted and nothing is recorded or sent.
package com.uxcam;

import android.view.View;

import com.uxcam.datamodel.UXConfig;
import com.uxcam.screenshot.model.UXCamBlur;

import java.util.Map;

public final class UXCam {
    private UXCam() {
    }

    public static void startWithConfiguration(UXConfig config) {
    }

    public static void applyOcclusion(UXCamBlur occlusion) {
    }

    public static void setUserIdentity(String userId) {
    }

    public static void setUserProperty(String key, String value) {
    }

    public static void logEvent(String eventName, Map<String, ?> properties) {
    }

    public static void tagScreenName(String screenName) {
    }

    public static void occludeSensitiveView(View view) {
    }
}
