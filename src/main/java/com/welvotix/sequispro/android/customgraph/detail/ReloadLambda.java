/*
 * Runs one of three view model actions, chosen by variant. Variant 0 restarts loading of the
 * custom graph data and keeps the new job in customGraphDataJob. Variant 1 delegates to reload.
 * Any other variant replaces the state flow value with a copy of the state that wraps a copy of
 * the current graph data, built by the copy helpers with the arguments shown.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import androidx.lifecycle.c0_2;

import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import app.delay.E_2;
import app.delay.q0_2;

import s9.n0_2;

public final class ReloadLambda implements e9.a_2 {
	public final int variant;
	public final CustomGraphDetailViewModel viewModel;

	public ReloadLambda(CustomGraphDetailViewModel customGraphDetailViewModel, int variant) {
		this.variant = variant;
		this.viewModel = customGraphDetailViewModel;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				CustomGraphDetailViewModel customGraphDetailViewModel = this.viewModel;
				// Any previous job has b called with null before E_2.w supplies the new one, and
				// the field is then overwritten, so it holds only the latest job.
				q0_2 job = customGraphDetailViewModel.customGraphDataJob;
				if (job != null) {
					job.b(null);
				}
				customGraphDetailViewModel.customGraphDataJob = E_2.w(c0_2.l(customGraphDetailViewModel), null, null, new CustomGraphDetailViewModel$reloadCustomGraphData$1(customGraphDetailViewModel, null), 3);
				return q.a;
			case 1:
				this.viewModel.reload();
				return q.a;
			default:
				CustomGraphDetailViewModel customGraphDetailViewModel2 = this.viewModel;
				n0_2 mutableStateFlow = customGraphDetailViewModel2.state;
				ViewModelNetworkState viewModelNetworkState = ((CustomGraphDetailViewModel.CustomGraphDetailState) mutableStateFlow.getValue()).dataState;
				// Without Success data there is nothing to copy, so the state is left as it is.
				if (viewModelNetworkState instanceof ViewModelNetworkState.Success) {
					CustomGraphDetailViewModel.CustomGraphDetailState customGraphDetailState = (CustomGraphDetailViewModel.CustomGraphDetailState) mutableStateFlow.getValue();
					CustomGraphDetailViewModel.CustomGraphDetailState.GraphData graphData = (CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) ((ViewModelNetworkState.Success) viewModelNetworkState).data;
					mutableStateFlow.n(null, CustomGraphDetailViewModel.CustomGraphDetailState.copy(customGraphDetailState, new ViewModelNetworkState.Success(CustomGraphDetailViewModel.CustomGraphDetailState.GraphData.copy(graphData, null, null, null, 23)), false, 13));
				}
				return q.a;
		}
	}
}
