/*
 * Handles a new data point type picked for one graph. For a graph with an id, it cancels any
 * earlier type job stored under that id in the view model's typeJobs map. It then launches
 * ChangeDataPointTypeJob and stores the new job under the same id. Last, it sends a click event
 * labelled "view-" plus the type's code.
 */
package com.welvotix.sequispro.android.customgraph.list

import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.Graph
import kotlinx.coroutines.launch

internal class DataPointTypeChangeHandler(
    private val tracker: TrackerUsecase,
    private val graph: Graph,
    private val viewModel: CustomGraphListViewModel,
) : Function1<CustomGraphDataPointType, Unit> {
    override fun invoke(type: CustomGraphDataPointType) {
        graph.id?.let { id ->
            viewModel.typeJobs[id]?.cancel(null)
            viewModel.typeJobs[id] =
                viewModel.viewModelScope.launch(block = ChangeDataPointTypeJob(viewModel, id, type))
        }
        // The event is sent even when the graph has no id and no job was started.
        tracker.trackEvent(
            TrackerEvent.CLICK_BUTTON,
                hashMapOf(
                    TrackerParamKey.EVENTLABEL to "view-".plus(type.code),
                    TrackerParamKey.EVENTCATEGORY to "monitoring_custom_graph-list",
                    TrackerParamKey.SCREENCATEGORY to "monitoring_custom_graph",
                    TrackerParamKey.SCREENSUBCATEGORY to "list",
                )
        )
    }
}
