/*
 * Holds a modifier, a flag and two objects so that one of five drawing calls can run later as a
 * two-argument function, with kind choosing the call. invoke casts its first argument to W.q,
 * passes W.r_2.Z of changed | 1, and casts first and second to the types that call expects. Three
 * constructors fix the kind (1, 0 and 4) and type their parameters to match. The generic one takes
 * the kind with untyped objects and fits kinds 2 and 3.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentScreenKt;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentState;
import com.welvotix.sequispro.android.ruby.core.field.FieldOption;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionDialogKt;
import com.welvotix.sequispro.android.theme.widget.ComposeFloatingActionButtonKt;

public final class FindLeadComposeLambda implements e9.e_2 {
	public final int kind;
	public final Object first;
	/**
	 * Forwarded unchanged by every case.
	 */
	public final i0.o_2 modifier;
	/**
	 * Forwarded by each case; kind 1 passes it as its last argument.
	 */
	public final boolean enabled;
	public final Object second;
	public final int changed;

	public FindLeadComposeLambda(FindLeadDetailActivity findLeadDetailActivity, i0.o_2 modifier, boolean enabled, e9.a_2 onClick, int changed) {
		this.kind = 1;
		this.first = findLeadDetailActivity;
		this.modifier = modifier;
		this.enabled = enabled;
		this.second = onClick;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		R8.q unit = R8.q.a;
		Object second = this.second;
		Object first = this.first;
		int changed = this.changed;
		switch (this.kind) {
			// Cases 0 and 4 check the second argument with getClass instead of intValue. Either
			// way, a non-Integer fails the cast and a null throws.
			case 0: {
				W.q composer = (W.q) obj;
				((Integer) obj2).getClass();
				int updateChangedFlags = W.r_2.Z(changed | 1);
				String text = (String) second;
				boolean enabled = this.enabled;
				ErecruitmentMonitoringSourceByDetailActivityKt.showDetailSubItem(this.modifier, (String) first, text, enabled, composer, updateChangedFlags);
				return unit;
			}
			case 1: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
				int updateChangedFlags = W.r_2.Z(changed | 1);
				FindLeadDetailActivity findLeadDetailActivity = (FindLeadDetailActivity) first;
				i0.o_2 modifier = this.modifier;
				boolean enabled = this.enabled;
				// ForceSpouseDialog takes its arguments in a different order from the other calls:
				// the flags and W.q come first, then the e9.a_2, the modifier and the flag.
				findLeadDetailActivity.ForceSpouseDialog(updateChangedFlags, composer, (e9.a_2) second, modifier, enabled);
				return unit;
			}
			case 2: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags = W.r_2.Z(changed | 1);
				// first must be an Agent and second an e9.a_2, so this kind needs the generic
				// constructor.
				ErecruitmentDetailPickAgentScreenKt.agentListItem(this.modifier, (ErecruitmentDetailPickAgentState.DataState.Agent) first,
						this.enabled, (e9.a_2) second, composer, updateChangedFlags);
				return unit;
			}
			case 3: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags = W.r_2.Z(changed | 1);
				// Also built with the generic constructor: first is read as a String and second as
				// an Icon.
				ComposePickOptionDialogKt.OptionItem(this.modifier, (String) first, this.enabled, (FieldOption.Icon) second, composer, updateChangedFlags);
				return unit;
			}
			default: {
				W.q composer = (W.q) obj;
				((Integer) obj2).getClass();
				int updateChangedFlags = W.r_2.Z(changed | 1);
				String text = (String) first;
				e9.a_2 onClick = (e9.a_2) second;
				// Every kind other than 0 to 3 lands here, so the kind-4 constructor's string and
				// e9.a_2 go out as text and onClick.
				ComposeFloatingActionButtonKt.ComposeFloatingActionButton(this.modifier, this.enabled, text, onClick, composer, updateChangedFlags);
				return unit;
			}
		}
	}

	/**
	 * Generic form: the caller supplies the kind and objects, and those objects must match what
	 * that kind's case casts them to.
	 */
	public FindLeadComposeLambda(i0.o_2 modifier, Object obj, boolean enabled, Object obj2, int changed, int kind) {
		this.kind = kind;
		this.modifier = modifier;
		this.first = obj;
		this.enabled = enabled;
		this.second = obj2;
		this.changed = changed;
	}

	/**
	 * Fixes kind 0, where both objects are Strings handed to showDetailSubItem in
	 * first-then-second order.
	 */
	public FindLeadComposeLambda(i0.o_2 modifier, String first, String second, boolean enabled, int changed) {
		this.kind = 0;
		this.modifier = modifier;
		this.first = first;
		this.second = second;
		this.enabled = enabled;
		this.changed = changed;
	}

	public FindLeadComposeLambda(i0.o_2 modifier, boolean enabled, String first, e9.a_2 second, int changed) {
		this.kind = 4;
		this.modifier = modifier;
		this.enabled = enabled;
		this.first = first;
		this.second = second;
		this.changed = changed;
	}
}
