/*
 * Coroutine body that reads the activity's launching intent. invoke builds a fresh instance
 * through create, carrying the same activity, and runs its invokeSuspend at once with R8.q.a. When
 * the "ErecruitmentActivity_show_all_taken" extra is present, it builds a bundle with show_taken
 * set to true. That bundle is handed, with R.id.newErecruitmentListFragment, to the k method of
 * the value obtained for the binding's fragment container.
 */
package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.databinding.ActivityErecruitmentBinding;

@X8.e_2(c = "com.welvotix.sequispro.android.ERecruitmentActivity$onCreate$1", f = "ERecruitmentActivity.kt", l = {}, m = "invokeSuspend")
final class ERecruitmentActivity$onCreate$1 extends X8.i_2 implements e9.e_2 {
	// Supplies both the binding and the intent read by invokeSuspend; create copies it into each
	// new instance.
	public final ERecruitmentActivity activity;

	public ERecruitmentActivity$onCreate$1(ERecruitmentActivity eRecruitmentActivity, V8.e_2 continuation) {
		super(2, continuation);
		this.activity = eRecruitmentActivity;
	}

	@Override
	public final V8.e_2 create(Object obj, V8.e_2 continuation) {
		return new ERecruitmentActivity$onCreate$1(this.activity, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ERecruitmentActivity$onCreate$1 continuation = (ERecruitmentActivity$onCreate$1) create((app.delay.B_2) obj, (V8.e_2) obj2);
		R8.q unit = R8.q.a;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		W8.a_2 coroutineSingletons = W8.a_2.COROUTINE_SUSPENDED;
		android.support.v4.media.session.b_2.P(obj);
		ERecruitmentActivity.Companion companion = ERecruitmentActivity.Companion;
		ERecruitmentActivity eRecruitmentActivity = this.activity;
		v3.D_2 navController = android.support.v4.media.session.b_2.B(((ActivityErecruitmentBinding) eRecruitmentActivity.binding).fragmentContainer);
		navController.g();
		// Without this extra the method returns R8.q.a, and nothing past the g call is done.
		if (eRecruitmentActivity.getIntent().hasExtra("ErecruitmentActivity_show_all_taken")) {
			navController.o();
			Bundle bundle = new Bundle();
			// The list destination gets show_taken as true, and no other key is set.
			bundle.putBoolean("show_taken", true);
			navController.k(R.id.newErecruitmentListFragment, bundle, null);
		}
		return R8.q.a;
	}
}
