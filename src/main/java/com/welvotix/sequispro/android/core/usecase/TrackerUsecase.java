package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Agent;
import com.welvotix.sequispro.android.core.tracker.TrackerEvent;

import java.util.Map;

public interface TrackerUsecase {

    /**
     * This is only a contract; each implementation decides how events and agents are reported.
     */
    void trackEvent(TrackerEvent event, Map<String, Object> props);
    void identifyAgent(Agent agent);

}
