/*
 * Groups two empty nested classes: a final KeyModule and an abstract BindsModule.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

public final class AgentProfileDetailViewModel_HiltModules {

    public static final class KeyModule {
    }

    public abstract static class BindsModule {
    }
}
