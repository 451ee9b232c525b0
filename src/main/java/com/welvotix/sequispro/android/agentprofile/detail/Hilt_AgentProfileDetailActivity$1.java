/*
 * Context-available listener registered by the activity base class constructor. On the first
 * context it marks the activity injected and casts its component to the injector interface.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

class Hilt_AgentProfileDetailActivity$1 implements OnContextAvailableListener {
    public final AgentProfileDetailActivity activity;

    public Hilt_AgentProfileDetailActivity$1(AgentProfileDetailActivity agentProfileDetailActivity) {
        this.activity = agentProfileDetailActivity;
    }

    // Injects once, the first time a context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AgentProfileDetailActivity hiltActivity = this.activity;
        // Later calls find injected already true and do nothing, so the cast runs at most once per
        // activity instance.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((AgentProfileDetailActivity_GeneratedInjector) hiltActivity.generatedComponent()).getClass();
        }
    }
}
