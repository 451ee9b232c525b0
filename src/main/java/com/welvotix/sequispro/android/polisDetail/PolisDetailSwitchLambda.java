/*
 * Deferred call that renders one of three preview composables, chosen by switchingId. 0 draws the
 * polis detail preview, 1 the target bottom sheet preview, and any other value the loading view
 * preview.
 */
package com.welvotix.sequispro.android.polisDetail;

import base.Unit;

import runtime.Composer;
import runtime.DateFormatter;

import com.welvotix.sequispro.android.salesActivity.TargetBottomSheetKt;
import com.welvotix.sequispro.android.sqbox.LoadingViewKt;

public final class PolisDetailSwitchLambda implements function.Function2 {
	public final int switchingId;
	public final int changedInput;

	/**
	 * The one-argument form always selects the target bottom sheet preview.
	 */
	public PolisDetailSwitchLambda(int changedInput) {
		this.switchingId = 1;
		this.changedInput = changedInput;
	}

	public PolisDetailSwitchLambda(int changedInput, int switchingId) {
		this.switchingId = switchingId;
		this.changedInput = changedInput;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.switchingId;
		Composer composer = (Composer) obj;
		Integer num = (Integer) obj2;
		switch(i) {
			case 0:
				num.intValue();
				// These preview functions take the flags before the composer, which is the reverse
				// of the other composable calls in this package.
				PolisDetailViewKt.PolisDetailPreview(DateFormatter.updateChangedFlags(this.changedInput | 1), composer);
				return Unit.INSTANCE;
			case 1:
				num.getClass();
				TargetBottomSheetKt.TargetBottomSheetPreview(DateFormatter.updateChangedFlags(this.changedInput | 1), composer);
				return Unit.INSTANCE;
			default:
				num.intValue();
				LoadingViewKt.LoadingViewPreview(DateFormatter.updateChangedFlags(this.changedInput | 1), composer);
				return Unit.INSTANCE;
		}
	}
}
