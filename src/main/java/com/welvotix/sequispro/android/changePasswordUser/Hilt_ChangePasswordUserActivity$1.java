package com.welvotix.sequispro.android.changePasswordUser;

import c.n_2;

import e.b_2;

class Hilt_ChangePasswordUserActivity$1 implements b_2 {

	public final ChangePasswordUserActivity activity;

	public Hilt_ChangePasswordUserActivity$1(ChangePasswordUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(n_2 context) {
		Hilt_ChangePasswordUserActivity hiltActivity = this.activity;
		// injected is set before the cast, so injection runs at most once per activity.
		if (!hiltActivity.injected) {
			hiltActivity.injected = true;
			((ChangePasswordUserActivity_GeneratedInjector)hiltActivity.a()).getClass();
		}
	}
}
