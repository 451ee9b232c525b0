package com.welvotix.sequispro.android.ruby.core.usecase;

import com.welvotix.sequispro.android.core.entity.Agent;

import java.util.Map;

public interface TrackerUsecase {
    void trackAgent(Agent agent);

    void trackEvent(Map map);
}
