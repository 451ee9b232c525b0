/*
 * Dagger factory whose get throws a NullPointerException on every call.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import dagger.internal.Factory;

public final class AgentProfileDetailViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
