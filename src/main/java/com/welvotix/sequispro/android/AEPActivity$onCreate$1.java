package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.aep.EventDetailFragmentArgs;
import com.welvotix.sequispro.android.databinding.ActivityAepBinding;

@X8.e_2(c = "com.welvotix.sequispro.android.AEPActivity$onCreate$1", f = "AEPActivity.kt", l = {}, m = "invokeSuspend")
final class AEPActivity$onCreate$1 extends X8.i_2 implements e9.e_2 {
	public final AEPActivity activity;

	public AEPActivity$onCreate$1(AEPActivity activity, V8.e_2 continuation) {
		super(2, continuation);
		this.activity = activity;
	}

	@Override
	public final V8.e_2 create(Object obj, V8.e_2 continuation) {
		return new AEPActivity$onCreate$1(this.activity, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		AEPActivity$onCreate$1 continuation = (AEPActivity$onCreate$1) create((app.delay.B_2) obj, (V8.e_2) obj2);
		R8.q unit = R8.q.a;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		W8.a_2 coroutineSingletons = W8.a_2.COROUTINE_SUSPENDED;
		android.support.v4.media.session.b_2.P(obj);
		AEPActivity.Companion companion = AEPActivity.Companion;
		AEPActivity activity = this.activity;
		// The fragment container must already be in the binding; onCreate sets the content view
		// before starting this coroutine.
		v3.D_2 navController = android.support.v4.media.session.b_2.B(((ActivityAepBinding) activity.binding.getValue()).fragmentContainer);
		navController.g();
		// parcel_data takes precedence, and the monitoring extra is then ignored. If the parcel is
		// present but null, nothing is navigated.
		if (activity.getIntent().hasExtra("parcel_data")) {
			AepParcelData parcelableExtra = (AepParcelData) activity.getIntent().getParcelableExtra("parcel_data");
			if (parcelableExtra != null) {
				// eventId is carried as a string; a non-numeric value throws NumberFormatException
				// here.
				int eventId = Integer.parseInt(parcelableExtra.eventId);
				new EventDetailFragmentArgs("", eventId, false);
				Bundle bundle = new Bundle();
				// Bundle keys must match the event detail destination's argument names; agent code
				// is empty and isFromMonitoring is false for this entry.
				bundle.putInt("eventId", eventId);
				bundle.putString("agentCode", "");
				bundle.putBoolean("isFromMonitoring", false);
				navController.k(R.id.nav_event_detail, bundle, new v3.G_2(false, false, R.id.nav_aep, true, false, -1, -1, -1, -1));
			}
		} else if (activity.getIntent().hasExtra("aepactivity_monitoring")) {
			navController.o();
			navController.k(R.id.aepMonitoringFragment, null, null);
		}
		return R8.q.a;
	}
}
