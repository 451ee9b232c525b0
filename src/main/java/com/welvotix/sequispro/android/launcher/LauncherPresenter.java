/*
 * Launcher presenter contract: start it, turn a parameter map into an ordered LinkedHashMap, and
 * send tracking events.
 */
package com.welvotix.sequispro.android.launcher;

import java.util.LinkedHashMap;
import java.util.Map;

public interface LauncherPresenter {
    LinkedHashMap<String, Object> normalizeParams(Map<String, ?> denominates);

    void start();

    void track(Map<String, Object> eventParams);
}
