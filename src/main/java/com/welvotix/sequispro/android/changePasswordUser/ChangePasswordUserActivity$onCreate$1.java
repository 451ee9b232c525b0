/*
 * Draws ChangePasswordUserScreen to fill its space, with an ActionHandler built from the captured
 * activity as the action callback, unless the skip condition holds.
 */
package com.welvotix.sequispro.android.changePasswordUser;

import app.ui.handlers.ActionHandler;

import W.m_2;
import W.q;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.c_2;

import e9.e_2;

final class ChangePasswordUserActivity$onCreate$1 implements e_2 {

	public final ChangePasswordUserActivity activity;

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		q composer = (q)composerArg;
		// The skip path is taken only when the low two bits of changedArg equal 2 (6 & 3 = 2, but
		// 7 & 3 = 3) and composer.M() is true. Then b0() is called and nothing is drawn.
		if ((((Number)changedArg).intValue() & 3) == 2 && composer.M()) {
			composer.b0();
		} else {
			FillElement modifier = c_2.c;
			// Callback is remembered and only recreated when the activity instance changes.
			composer.h0(1726956214);
			ChangePasswordUserActivity activity = this.activity;
			boolean changed = composer.h(activity);
			Object callback = composer.X();
			if (changed || callback == m_2.a) {
				callback = new ActionHandler(activity, 4);
				composer.r0(callback);
			}
			e9.c_2 onAction = (e9.c_2)callback;
			composer.w();
			ChangePasswordUserScreenKt.ChangePasswordUserScreen(modifier, null, onAction, composer, 6);
		}

		return R8.q.a;
	}

	public ChangePasswordUserActivity$onCreate$1(ChangePasswordUserActivity activity) {
		this.activity = activity;
	}
}
