/*
 * Dagger factory whose get always returns Boolean.TRUE; its nested InstanceHolder class is empty.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import dagger.internal.Factory;

public final class AgentProfileDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
