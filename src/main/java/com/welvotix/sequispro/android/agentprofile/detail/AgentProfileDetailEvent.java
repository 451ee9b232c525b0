/*
 * Abstract class with no fields, methods or constructors of its own.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

public abstract class AgentProfileDetailEvent {
}
