/*
 * Context-available listener that runs the activity's injection step at most once per instance.
 * The injected flag is set before the component is fetched and cast to
 * ChangePasswordActivity_GeneratedInjector, so repeated context callbacks return early.
 */
package com.welvotix.sequispro.android.changePassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ChangePasswordActivity$1 implements OnContextAvailableListener {
    public final ChangePasswordActivity activity;

    public Hilt_ChangePasswordActivity$1(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        if (changePasswordActivity.injected) {
            return;
        }
        changePasswordActivity.injected = true;
        ((ChangePasswordActivity_GeneratedInjector) changePasswordActivity.generatedComponent()).getClass();
    }
}
