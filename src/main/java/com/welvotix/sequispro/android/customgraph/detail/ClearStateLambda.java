/*
 * Clears the held mutableState by setting its value to null. The variant picks a switch branch,
 * but every branch, including default, does the same reset and returns q.a.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import W.b0_2;

public final class ClearStateLambda implements e9.a_2 {
	public final int variant;
	public final b0_2 mutableState;

	public ClearStateLambda(b0_2 mutableState, int variant) {
		this.variant = variant;
		this.mutableState = mutableState;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				this.mutableState.setValue(null);
				return q.a;
			case 1:
				this.mutableState.setValue(null);
				return q.a;
			case 2:
				this.mutableState.setValue(null);
				return q.a;
			case 3:
				this.mutableState.setValue(null);
				return q.a;
			default:
				this.mutableState.setValue(null);
				return q.a;
		}
	}
}
