/*
 * No-argument callback whose type code picks one of three actions on the stored target. Code 0
 * treats the target as the view model and restarts its reload job. Code 1 treats it as a
 * one-argument function and calls it with 0. Any other code returns the page count of a successful
 * network state.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import R8.Unit;

import androidx.lifecycle.c0_2;

import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import e9.Function0;
import e9.Function1;

import app.delay.E_2;
import app.delay.q0_2;

public final class AgentProfileDetailActions implements Function0 {
    public final int type;
    /**
     * Its runtime type must match the type code, because invoke casts it without checking and a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public AgentProfileDetailActions(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0: {
                // Cancel any running reload before starting a new one.
                AgentProfileDetailViewModel viewModel = (AgentProfileDetailViewModel) obj;
                q0_2 reloadJob = viewModel.reloadJob;
                if (reloadJob != null) {
                    reloadJob.b(null);
                }
                // The new job replaces the field, so the next code-0 call acts on this job.
                viewModel.reloadJob = E_2.w(c0_2.l(viewModel), null, null, new AgentProfileDetailViewModel$reload$1(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 1:
                ((Function1) obj).invoke(0);
                return Unit.INSTANCE;
            default:
                // The state must be a Success holding MainData, or a cast throws; the count is
                // returned boxed as an Integer.
                return ((AgentProfileDetailState.MainData) ((ViewModelNetworkState.Success) ((ViewModelNetworkState) obj)).data).pages.size();
        }
    }
}
