/*
 * Deferred call that renders one premium-due group row through PremiumDueGroupItem. It passes the
 * stored group, the expanded, first and last flags, and the click callback.
 */
package com.welvotix.sequispro.android.premiumDue;

import base.Unit;

import runtime.Composer;
import runtime.DateFormatter;

import function.Function0;
import function.Function2;

public final class PremiumDueListLambda implements Function2 {
	public final int changedInput;
	public final PremiumDueGroup group;
	public final boolean isExpanded;
	public final boolean isFirst;
	public final boolean isLast;
	public final Function0 onClick;

	public PremiumDueListLambda(PremiumDueGroup premiumDueGroup, boolean z, boolean z2, boolean z3, Function0 function0, int i) {
		this.group = premiumDueGroup;
		this.isExpanded = z;
		this.isFirst = z2;
		this.isLast = z3;
		this.onClick = function0;
		this.changedInput = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		ListPremiumDueViewKt.PremiumDueGroupItem(this.group, this.isExpanded, this.isFirst, this.isLast, this.onClick, composer, DateFormatter.updateChangedFlags(this.changedInput | 1));
		return Unit.INSTANCE;
	}
}
