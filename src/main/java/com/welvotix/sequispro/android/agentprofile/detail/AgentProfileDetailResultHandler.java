/*
 * One-argument callback that ends its activity with a result. The argument must be an Integer
 * result code, and it is set before finish so the result is in place when the activity closes.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import R8.Unit;

import e9.Function1;

public final class AgentProfileDetailResultHandler implements Function1 {
    public final AgentProfileDetailActivity activity;

    public AgentProfileDetailResultHandler(AgentProfileDetailActivity agentProfileDetailActivity) {
        this.activity = agentProfileDetailActivity;
    }

    // Finishes the activity with the given result code.
    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException, and a null argument throws
        // NullPointerException on unboxing.
        int resultCode = (Integer) obj;
        AgentProfileDetailActivity agentProfileDetailActivity = this.activity;
        agentProfileDetailActivity.setResult(resultCode);
        agentProfileDetailActivity.finish();
        return Unit.INSTANCE;
    }
}
