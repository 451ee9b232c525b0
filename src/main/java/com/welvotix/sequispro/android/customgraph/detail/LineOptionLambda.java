/*
 * Runs one of two line-option actions, chosen by variant. Variant 0 treats first as the launcher
 * and second as a Context, and launches CustomGraphAddEditGraphActivity in edit mode for the graph
 * id read from the held detail state. Any other variant treats first as a Success network state
 * and second as a Line, and stores a CustomGraphLineOptionDialogState for that line in the held
 * state. Region and branch names are attached to that dialog state only when they pass
 * RegionBranchUtil.hasValidSources.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import R8.q;

import W.b0_2;

import android.content.Context;
import android.content.Intent;

import com.welvotix.sequispro.android.customgraph.Graph;
import com.welvotix.sequispro.android.customgraph.Line;
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphActivity;
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphParcelData;
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData;
import com.welvotix.sequispro.android.ruby.core.util.RegionBranchUtil;
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import java.util.ArrayList;
import java.util.List;

public final class LineOptionLambda implements e9.a_2 {
	public final int variant;
	public final Object first;
	public final Object second;
	public final b0_2 mutableState;

	public LineOptionLambda(Object first, Object second, b0_2 mutableState, int variant) {
		this.variant = variant;
		this.first = first;
		this.second = second;
		this.mutableState = mutableState;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				Intent intent = new Intent((Context) this.second, (Class<?>) CustomGraphAddEditGraphActivity.class);
				intent.putExtra("parcel_data", new CustomGraphAddEditGraphParcelData(new CustomGraphAddEditGraphParcelData.Action.Edit(((CustomGraphDetailViewModel.CustomGraphDetailState) this.mutableState.getValue()).parcelData.graphId)));
				((d.i_2) this.first).a(intent);
				return q.a;
			default:
				ViewModelNetworkState.Success success = (ViewModelNetworkState.Success) ((ViewModelNetworkState) this.first);
				// If either the graph or the line has no id, nothing is stored and no dialog state
				// appears.
				if (((CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) success.data).graph.getId() != null) {
					Line line = (Line) this.second;
					Number id = line.getId();
					if (id != null) {
						long longValue = id.longValue();
						CustomGraphDetailViewModel.CustomGraphDetailState.GraphData graphData = (CustomGraphDetailViewModel.CustomGraphDetailState.GraphData) success.data;
						Graph graph = graphData.graph;
						List<Line.Region> regions = line.getRegions();
						// Stays null, so the dialog gets no region or branch data, when either
						// list is null or the collected names fail the validity check.
						SeeRegionBranchDialogData seeRegionBranchDialogData = null;
						if (regions != null) {
							List<Line.Branch> branches = line.getBranches();
							if (branches != null) {
								Iterable<Line.Region> iterable = regions;
								ArrayList arrayList = new ArrayList();
								// Regions with a null name are skipped; for example, regions named
								// A, null and B give the list [A, B], and branches are filtered
								// the same way.
								for (Line.Region region : iterable) {
									String name = region.getName();
									if (name != null) {
										arrayList.add(name);
									}
								}
								Iterable<Line.Branch> iterable2 = branches;
								ArrayList arrayList2 = new ArrayList();
								for (Line.Branch branch : iterable2) {
									String name2 = branch.getName();
									if (name2 != null) {
										arrayList2.add(name2);
									}
								}
								if (RegionBranchUtil.hasValidSources(arrayList, arrayList2)) {
									seeRegionBranchDialogData = new SeeRegionBranchDialogData(arrayList, arrayList2);
								}
							}
						}
						// The graph and the data type responses come from the captured network
						// state, while only the id is taken from the line.
						this.mutableState.setValue(new CustomGraphLineOptionDialogState(graph, graphData.dataTypeResponses, longValue, seeRegionBranchDialogData));
					}
				}
				return q.a;
		}
	}
}
