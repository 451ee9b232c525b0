/*
 * Declares UXCam session operations: logging events with ordered properties, setting identity,
 * screen name and properties, masking a view, and restarting sessions.
 */
package com.welvotix.sequispro.android.core.usecase;

import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface UXCamUsecase {

    void logEvent(String event, LinkedHashMap<String, String> propsMap);

    void setUserIdentity(String userId);

    void setScreenName(String screenName);

    void setProperties(HashMap<String, String> propsMap);

    void markSensitiveView(View view);

    void restartSession();
}
