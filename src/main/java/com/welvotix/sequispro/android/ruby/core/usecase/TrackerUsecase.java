/*
 * Declares tracking of an agent, and of an event given as tracker parameter keys mapped to string
 * values.
 */
package com.welvotix.sequispro.android.ruby.core.usecase;

import com.welvotix.sequispro.android.core.entity.Agent;

import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;

import java.util.Map;

public interface TrackerUsecase {
    void trackAgent(Agent agent);

    void trackEvent(Map<TrackerParamKey, String> map);
}
