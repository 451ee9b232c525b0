/*
 * Runs the activity's first navigation step once AEPActivity reaches STARTED, choosing the opening
 * screen from the launching intent. invoke builds a fresh instance through create and runs its
 * invokeSuspend at once with Unit. invokeSuspend looks up the navigation controller of the bound
 * fragment container and then checks two extras in turn. A parcel under "parcel_data" opens the
 * event detail screen for that parcel's event id. Failing that, an "aepactivity_monitoring" extra
 * replaces the top entry with the monitoring screen.
 */
package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.aep.EventDetailFragmentArgs;
import com.welvotix.sequispro.android.databinding.ActivityAepBinding;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welvotix.sequispro.android.AEPActivity$onCreate$1", f = "AEPActivity.kt", l = {}, m = "invokeSuspend")
final class AEPActivity$onCreate$1 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	// The activity whose binding and intent the body reads; create hands it on to each new
	// instance.
	public final AEPActivity activity;

	public AEPActivity$onCreate$1(AEPActivity activity, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.activity = activity;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new AEPActivity$onCreate$1(this.activity, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		AEPActivity$onCreate$1 continuation = (AEPActivity$onCreate$1) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// invoke passes Unit, which carries no failure, so on that path this never throws.
		kotlin.ResultKt.throwOnFailure(result);
		AEPActivity activity = this.activity;
		androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(((ActivityAepBinding) activity.binding.getValue()).fragmentContainer);
		navController.getGraph();
		if (activity.getIntent().hasExtra("parcel_data")) {
			AepParcelData parcelableExtra = (AepParcelData) activity.getIntent().getParcelableExtra("parcel_data");
			if (parcelableExtra != null) {
				// parseInt works only on a plain decimal id: "12" gives 12, but "A12" throws
				// NumberFormatException, which ends this coroutine with that exception.
				int eventId = Integer.parseInt(parcelableExtra.getEventId());
				new EventDetailFragmentArgs(eventId, "", false);
				// The keys match the detail screen's three arguments: the parsed event id, an
				// empty agent code, and false for the monitoring flag.
				Bundle bundle = new Bundle();
				bundle.putInt("eventId", eventId);
				bundle.putString("agentCode", "");
				bundle.putBoolean("isFromMonitoring", false);
				navController.navigate(R.id.nav_event_detail, bundle, new androidx.navigation.NavOptions(false, false, R.id.nav_aep, true, false, -1, -1, -1, -1));
			}
		} else if (activity.getIntent().hasExtra("aepactivity_monitoring")) {
			// The current top entry is popped first, so it does not sit beneath the monitoring
			// screen on the back stack.
			navController.popBackStack();
			navController.navigate(R.id.aepMonitoringFragment, null, null);
		}
		return kotlin.Unit.INSTANCE;
	}
}
