/*
 * Handles the add-line action on the custom graph detail screen. invoke reads the graph from the
 * view model's live state and allows a new line only while the graph has fewer than five lines.
 * Otherwise it posts a limit message formatted with 5 and passes a new
 * CustomGraphDetailViewModel$canCreateLine$1$1 to E_2.w. When a line is allowed, it builds an
 * Intent for CustomGraphAddEditLineActivity carrying an Add action with the graph and its data
 * type responses, and passes it to the launcher. The limit check reads the view model's live
 * state, while the intent payload comes from the networkState captured at construction.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.c0_2;

import com.welvotix.sequispro.android.customgraph.Graph;
import com.welvotix.sequispro.android.customgraph.Line;
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineActivity;
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineParcelData;
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import java.util.List;

import app.delay.E_2;

public final class AddLineLambda implements e9.a_2 {
	public final CustomGraphDetailViewModel viewModel;
	/**
	 * Cast to Success with no type check once a line is allowed, so it must be a Success holding
	 * GraphData whenever the live state permits a new line.
	 */
	public final ViewModelNetworkState networkState;
	public final d.i_2 launcher;
	public final Context context;

	public AddLineLambda(CustomGraphDetailViewModel customGraphDetailViewModel, ViewModelNetworkState viewModelNetworkState, d.i_2 launcher, Context context) {
		this.viewModel = customGraphDetailViewModel;
		this.networkState = viewModelNetworkState;
		this.launcher = launcher;
		this.context = context;
	}

	@Override
	public final Object invoke() {
		ViewModelNetworkState.Success success;
		CustomGraphDetailViewModel customGraphDetailViewModel = this.viewModel;
		ViewModelNetworkState viewModelNetworkState = ((CustomGraphDetailViewModel.CustomGraphDetailState) customGraphDetailViewModel.state.getValue()).dataState;
		// Stays false if the live state is not a Success, or if the graph data, the graph or the
		// line list is null; in those cases no message is shown and nothing is launched.
		boolean canCreateLine = false;
		if (viewModelNetworkState instanceof ViewModelNetworkState.Success) {
			success = (ViewModelNetworkState.Success) viewModelNetworkState;
		} else {
			success = null;
		}
		if (success != null) {
			CustomGraphDetailViewModel.CustomGraphDetailState.GraphData graphData = (CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) success.data;
			if (graphData != null) {
				Graph graph = graphData.graph;
				if (graph != null) {
					List<Line> lines = graph.getLines();
					if (lines != null) {
						// Example: with 4 lines the editor opens; with 5 or more the limit message
						// is posted instead.
						if (lines.size() < 5) {
							canCreateLine = true;
						}
						if (!canCreateLine) {
							Object[] objArr = new Object[1];
							objArr[0] = String.valueOf(5);
							// Line limit message, formatted with the limit
							customGraphDetailViewModel.errorMessageState.m(customGraphDetailViewModel.context.getString(2132017974, objArr));
							E_2.w(c0_2.l(customGraphDetailViewModel), null, null, new CustomGraphDetailViewModel$canCreateLine$1$1(customGraphDetailViewModel, null), 3);
						}
					}
				}
			}
		}
		if (canCreateLine) {
			ViewModelNetworkState.Success success2 = (ViewModelNetworkState.Success) this.networkState;
			// A graph without an id gets no editor launch and no message.
			if (((CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) success2.data).graph.getId() != null) {
				Intent intent = new Intent(this.context, (Class<?>) CustomGraphAddEditLineActivity.class);
				CustomGraphDetailViewModel.CustomGraphDetailState.GraphData graphData2 = (CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) success2.data;
				intent.putExtra("parcel_data", new CustomGraphAddEditLineParcelData(new CustomGraphAddEditLineParcelData.Action.Add(graphData2.graph, graphData2.dataTypeResponses)));
				this.launcher.a(intent);
			}
		}
		return q.a;
	}
}
