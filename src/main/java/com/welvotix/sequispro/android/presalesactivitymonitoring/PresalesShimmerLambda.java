/*
 * Deferred call that renders one of three shimmer placeholders with the stored brush and modifier.
 * switchingId 0 draws the agent shimmer, 1 the presales shimmer, and any other value the profile
 * shimmer.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring;

import base.Unit;

import runtime.Composer;
import runtime.DateFormatter;

import function.Function2;

import ui.Modifier;

import graphics.ShimmerBrush;

public final class PresalesShimmerLambda implements Function2 {
	public final int changedInput;
	public final ShimmerBrush brush;
	public final Modifier modifier;
	public final int switchingId;

	/**
	 * Arguments come in the order brush, modifier, changed input, then switchingId, so the last
	 * int chooses the placeholder.
	 */
	public PresalesShimmerLambda(ShimmerBrush shimmerBrush, Modifier modifier, int i, int i2) {
		this.switchingId = i2;
		this.brush = shimmerBrush;
		this.modifier = modifier;
		this.changedInput = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.switchingId;
		Composer composer = (Composer) obj;
		((Integer)obj2).getClass();
		switch(i) {
			case 0:
				ComposeShimmerAgentKt.ShimmerAgent(this.brush, this.modifier, composer, DateFormatter.updateChangedFlags(this.changedInput | 1));
				return Unit.INSTANCE;
			case 1:
				ComposeShimmerPresalesKt.ShimmerPresales(this.brush, this.modifier, composer, DateFormatter.updateChangedFlags(this.changedInput | 1));
				return Unit.INSTANCE;
			default:
				ComposeShimmerProfileKt.ShimmerProfile(this.brush, this.modifier, composer, DateFormatter.updateChangedFlags(this.changedInput | 1));
				return Unit.INSTANCE;
		}
	}
}
