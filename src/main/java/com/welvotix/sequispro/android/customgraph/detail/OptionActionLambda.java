/*
 * Runs one of two actions, chosen by variant. Variant 0 takes first as the line option dialog
 * state and second as the view model, builds a CustomGraphDetailViewModel$deleteLine$1 from the
 * graph id and the dialog's line id, and passes it to E_2.w. Any other variant returns the result
 * of a.a_2.H applied to the activity's default creation extras and a new
 * CustomGraphDetailDispatcher for the parcel data.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import androidx.lifecycle.c0_2;

import app.delay.E_2;

public final class OptionActionLambda implements e9.a_2 {
	public final int variant;
	public final Object first;
	public final Object second;

	public OptionActionLambda(int variant, Object first, Object second) {
		this.variant = variant;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke() {
		int i = this.variant;
		Object second = this.second;
		Object first = this.first;
		switch (i) {
			case 0:
				CustomGraphLineOptionDialogState dialogState = (CustomGraphLineOptionDialogState) first;
				Number id = dialogState.graph.getId();
				// If the graph has no id, nothing is deleted and q.a is returned.
				if (id != null) {
					long longValue = id.longValue();
					CustomGraphDetailViewModel customGraphDetailViewModel = (CustomGraphDetailViewModel) second;
					customGraphDetailViewModel.getClass();
					E_2.w(c0_2.l(customGraphDetailViewModel), null, null, new CustomGraphDetailViewModel$deleteLine$1(customGraphDetailViewModel, longValue, dialogState.lineId, null), 3);
				}
				return q.a;
			default:
				return a.a_2.H(((CustomGraphDetailActivity) first).getDefaultViewModelCreationExtras(), new CustomGraphDetailDispatcher((CustomGraphDetailParcelData) second, 0));
		}
	}
}
