/*
 * Copies data from a captured Success network state into a mutable state holder. Variant 0 stores
 * the graph itself, and any other variant stores the graph's id as a Long.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import W.b0_2;

import com.welvotix.sequispro.android.customgraph.Graph;
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

public final class GraphDataLambda implements e9.a_2 {
	public final int variant;
	public final ViewModelNetworkState networkState;
	public final b0_2 mutableState;

	public GraphDataLambda(ViewModelNetworkState viewModelNetworkState, b0_2 mutableState, int variant) {
		this.variant = variant;
		this.networkState = viewModelNetworkState;
		this.mutableState = mutableState;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				// Both branches cast networkState to Success holding GraphData, so any other state
				// throws ClassCastException.
				Graph graph = ((CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) ((ViewModelNetworkState.Success) this.networkState).data).graph;
				this.mutableState.setValue(graph);
				return q.a;
			default:
				Number id = ((CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) ((ViewModelNetworkState.Success) this.networkState).data).graph.getId();
				// A null id leaves the held value unchanged.
				if (id != null) {
					this.mutableState.setValue(Long.valueOf(id.longValue()));
				}
				return q.a;
		}
	}
}
