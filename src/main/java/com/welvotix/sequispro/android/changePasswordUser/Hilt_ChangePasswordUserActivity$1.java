/*
 * Runs once the activity has a context and injects at most once. The injected flag is set before
 * the generated component is cast to ChangePasswordUserActivity_GeneratedInjector, so later
 * callbacks do nothing.
 */
package com.welvotix.sequispro.android.changePasswordUser;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_ChangePasswordUserActivity$1 implements OnContextAvailableListener {

	public final ChangePasswordUserActivity activity;

	public Hilt_ChangePasswordUserActivity$1(ChangePasswordUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		Hilt_ChangePasswordUserActivity hiltActivity = this.activity;
		if (!hiltActivity.injected) {
			hiltActivity.injected = true;
			((ChangePasswordUserActivity_GeneratedInjector)hiltActivity.generatedComponent()).getClass();
		}
	}
}
