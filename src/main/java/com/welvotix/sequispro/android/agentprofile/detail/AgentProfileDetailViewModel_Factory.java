package com.welvotix.sequispro.android.agentprofile.detail;

public final class AgentProfileDetailViewModel_Factory implements P8.c_2 {
    @Override
    public final Object get() {
        throw null;
    }
}
