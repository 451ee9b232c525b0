/*
 * Deferred call that draws a ColoredSpacer with the stored color, thickness and width when invoked
 * with a composer.
 */
package com.welvotix.sequispro.android.polisDetail;

import base.Unit;

import runtime.Composer;
import runtime.DateFormatter;

public final class PolisDetailSpacerLambda implements function.Function2 {
	public final int changedInput;
	public final float thickness;
	public final long color;
	public final float width;

	/**
	 * Parameters come in the order color, thickness, width, then changed input. Swapping the two
	 * floats would still compile.
	 */
	public PolisDetailSpacerLambda(long j, float f, float f2, int i) {
		this.color = j;
		this.thickness = f;
		this.width = f2;
		this.changedInput = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		PolisDetailViewKt.ColoredSpacer(this.color, this.thickness, this.width, composer, DateFormatter.updateChangedFlags(this.changedInput | 1));
		return Unit.INSTANCE;
	}
}
