package com.welvotix.sequispro.android.agentprofile.detail;

/**
 * get always yields Boolean.TRUE. The nested InstanceHolder declares nothing.
 */
public final class AgentProfileDetailViewModel_HiltModules_KeyModule_ProvideFactory implements P8.c_2 {
    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
