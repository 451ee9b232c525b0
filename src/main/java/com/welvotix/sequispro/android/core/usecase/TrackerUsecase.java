/*
 * Declares analytics tracking: recording an event with string properties keyed by TrackerParamKey,
 * and identifying an Agent.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Agent;
import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import java.util.Map;

public interface TrackerUsecase {

    void trackEvent(TrackerEvent event, Map<TrackerParamKey, String> props);
    void identifyAgent(Agent agent);

}
