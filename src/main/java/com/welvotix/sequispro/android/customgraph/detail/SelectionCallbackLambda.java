/*
 * Reports to the callback whether the detail data changed: it passes -1 when the held state's
 * isDataChanged is true and 0 otherwise. Both switch branches behave the same.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import W.b0_2;

public final class SelectionCallbackLambda implements e9.a_2 {
	public final int variant;
	public final e9.c_2 callback;
	public final b0_2 mutableState;

	/**
	 * The parameter order (variant, state, callback) differs from the field order, so callers must
	 * pass the state holder second.
	 */
	public SelectionCallbackLambda(int variant, b0_2 mutableState, e9.c_2 callback) {
		this.variant = variant;
		this.callback = callback;
		this.mutableState = mutableState;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				{
					CustomGraphDetailViewModel.CustomGraphDetailState customGraphDetailState = (CustomGraphDetailViewModel.CustomGraphDetailState) this.mutableState.getValue();
					// Example: isDataChanged true sends Integer -1 to the callback, and false
					// sends 0.
					this.callback.invoke(Integer.valueOf(customGraphDetailState.isDataChanged ? -1 : 0));
					return q.a;
				}
			default:
				{
					CustomGraphDetailViewModel.CustomGraphDetailState customGraphDetailState = (CustomGraphDetailViewModel.CustomGraphDetailState) this.mutableState.getValue();
					this.callback.invoke(Integer.valueOf(customGraphDetailState.isDataChanged ? -1 : 0));
					return q.a;
				}
		}
	}
}
