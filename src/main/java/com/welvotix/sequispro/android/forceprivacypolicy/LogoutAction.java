/*
 * Starts logout from the forced privacy policy screen, with no acceptance check. Any logout job
 * the view model holds is passed to b(null), and the field is then replaced with a job built from
 * a new ForcePrivacyPolicyViewModel$logout$1.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import R8.q;

import androidx.lifecycle.c0_2;

import app.delay.E_2;
import app.delay.q0_2;

public final class LogoutAction implements e9.a_2 {

    public final ForcePrivacyPolicyViewModel viewModel;

    public LogoutAction(ForcePrivacyPolicyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        ForcePrivacyPolicyViewModel viewModel = this.viewModel;

        q0_2 logoutJob = viewModel.logoutJob;
        if (logoutJob != null) {
            logoutJob.b(null);
        }

        viewModel.logoutJob = E_2.w(c0_2.l(viewModel), null, null, new ForcePrivacyPolicyViewModel$logout$1(viewModel, null), 3);

        return q.a;
    }
}
