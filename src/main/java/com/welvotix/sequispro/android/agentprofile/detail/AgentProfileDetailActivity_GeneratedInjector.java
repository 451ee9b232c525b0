/*
 * Empty interface; the injection listener casts the activity component to this type.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

public interface AgentProfileDetailActivity_GeneratedInjector {
}
