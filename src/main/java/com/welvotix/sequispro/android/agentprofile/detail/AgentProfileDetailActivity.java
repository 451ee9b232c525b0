package com.welvotix.sequispro.android.agentprofile.detail;

import android.os.Bundle;

import d.f_2;

import e0.a_2;

public final class AgentProfileDetailActivity extends Hilt_AgentProfileDetailActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate. The content lambda keeps this activity and reads its
        // tracker from it.
        f_2.a(this, new a_2(-973244148, new AgentProfileDetailActivity$onCreate$1(this), true));
    }
}
