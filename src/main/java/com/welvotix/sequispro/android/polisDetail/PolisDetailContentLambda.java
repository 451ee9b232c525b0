/*
 * Holds the arguments for a later polis-detail row render. The constructor used fixes switchingId,
 * and invoke uses it to draw either an InfoItem with a Modifier or a DocumentItem with a click
 * callback. Both kinds share the label, value, color and changed flags.
 */
package com.welvotix.sequispro.android.polisDetail;

import base.Unit;

import runtime.Composer;
import runtime.DateFormatter;

import function.Function0;
import function.Function2;

import ui.Modifier;

public final class PolisDetailContentLambda implements Function2 {
	public final int switchingId;
	public final int changedInput;
	// Holds a Modifier for switchingId 0 and a click callback otherwise
	public final Object modifierOrOnClick;
	public final String label;
	public final String value;
	public final long color;

	/**
	 * Selects the InfoItem path, so modifierOrOnClick must hold the Modifier that invoke casts
	 * back.
	 */
	public PolisDetailContentLambda(Modifier modifier, String str, String str2, long j, int i) {
		this.switchingId = 0;
		this.modifierOrOnClick = modifier;
		this.label = str;
		this.value = str2;
		this.color = j;
		this.changedInput = i;
	}

	/**
	 * Selects the DocumentItem path. The label comes before the callback here, unlike in the first
	 * constructor.
	 */
	public PolisDetailContentLambda(String str, Function0 function0, String str2, long j, int i) {
		this.switchingId = 1;
		this.label = str;
		this.modifierOrOnClick = function0;
		this.value = str2;
		this.color = j;
		this.changedInput = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch(this.switchingId) {
			case 0:
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				// The changed input gets its lowest bit set first, so 4 becomes 5 before
				// updateChangedFlags sees it.
				PolisDetailViewKt.InfoItem((Modifier) this.modifierOrOnClick, this.label, this.value, this.color, composer, DateFormatter.updateChangedFlags(this.changedInput | 1));
				return Unit.INSTANCE;
			default:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).getClass();
				PolisDetailViewKt.DocumentItem(this.label, (Function0) this.modifierOrOnClick, this.value, this.color, composer2, DateFormatter.updateChangedFlags(this.changedInput | 1));
				return Unit.INSTANCE;
		}
	}
}
