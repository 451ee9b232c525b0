/*
 * Captures a view model and a graph id. invoke builds a CustomGraphDetailViewModel$deleteGraph$1
 * from both and passes it to E_2.w along with c0_2.l of the view model, then returns q.a.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import androidx.lifecycle.c0_2;

import app.delay.E_2;

public final class DeleteGraphLambda implements e9.a_2 {
	public final CustomGraphDetailViewModel viewModel;
	public final long graphId;

	public DeleteGraphLambda(CustomGraphDetailViewModel customGraphDetailViewModel, long graphId) {
		this.viewModel = customGraphDetailViewModel;
		this.graphId = graphId;
	}

	@Override
	public final Object invoke() {
		CustomGraphDetailViewModel customGraphDetailViewModel = this.viewModel;
		// Calling getClass dereferences the view model, so a null view model throws here before
		// anything is built.
		customGraphDetailViewModel.getClass();
		E_2.w(c0_2.l(customGraphDetailViewModel), null, null, new CustomGraphDetailViewModel$deleteGraph$1(customGraphDetailViewModel, this.graphId, null), 3);
		return q.a;
	}
}
