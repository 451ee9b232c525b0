package com.welvotix.sequispro.android.ruby.core.repository;

import kotlin.coroutines.Continuation;

public interface AgencyRepository {
    Object getAgentProfile(Continuation continuation);

    Object getFeatureAccesses(Continuation continuation);
}
