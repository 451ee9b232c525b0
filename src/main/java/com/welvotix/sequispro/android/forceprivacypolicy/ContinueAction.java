/*
 * Handles the continue tap on the forced privacy policy screen. If the accepted state is false, it
 * writes a string resource into the error state. Otherwise it replaces the view model's continue
 * job with one built from a new ForcePrivacyPolicyViewModel$onClickContinue$1.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import R8.q;

import W.b0_2;

import android.content.Context;

import androidx.lifecycle.c0_2;

import app.delay.E_2;
import app.delay.q0_2;

public final class ContinueAction implements e9.a_2 {

    public final Context context;
    public final ForcePrivacyPolicyViewModel viewModel;
    public final b0_2 acceptedState;
    public final b0_2 errorState;

    public ContinueAction(Context context, ForcePrivacyPolicyViewModel viewModel, b0_2 acceptedState, b0_2 errorState) {
        this.context = context;
        this.viewModel = viewModel;
        this.acceptedState = acceptedState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // The cast and unboxing need the accepted state to hold a non-null Boolean.
        Boolean isAccepted = (Boolean) this.acceptedState.getValue();
        if (!isAccepted) {
            this.errorState.setValue((String) this.context.getString(2132017320));
        } else {
            ForcePrivacyPolicyViewModel viewModel = this.viewModel;

            // The earlier job is passed to b(null) before the field is overwritten, so the field
            // holds only the latest one.
            q0_2 continueJob = viewModel.continueJob;
            if (continueJob != null) {
                continueJob.b(null);
            }

            viewModel.continueJob = E_2.w(c0_2.l(viewModel), null, null, new ForcePrivacyPolicyViewModel$onClickContinue$1(viewModel, null), 3);
        }

        return q.a;
    }
}
