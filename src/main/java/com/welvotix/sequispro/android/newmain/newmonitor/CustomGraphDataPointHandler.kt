/*
 * Handles a tap that picks a new data point type for a custom graph, as a function object the
 * caller invokes with the chosen type. It acts only when the graph has an id and the view model's
 * favorite graph state is already Success. In that case it sets that state's data type responses
 * to Loading, cancels the view model's pending job and launches the refetch in the view model's
 * scope. A click event is tracked on every call, even when no refetch starts.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.launch

class CustomGraphDataPointHandler(
    private val viewModel: NewMonitorViewModel,
    private val graph: Graph,
    private val trackerUsecase: TrackerUsecase
) : (CustomGraphDataPointType) -> Unit {
    override fun invoke(type: CustomGraphDataPointType) {
        // change type
        graph.id?.toLong()?.let { id ->
            val state = viewModel.state
            // Any other network state, such as Loading or an error, skips the type change, so a
            // tap during a load only gets tracked.
            val success = state.value.favoriteGraphState as? ViewModelNetworkState.Success<*>
            if (success != null) {
                // mark the data type responses as loading until the new data point type is fetched
                val favoriteGraphState = (success.data as NewMonitorState.FavoriteGraphState).copy(
                    dataTypeResponses = ViewModelNetworkState.Loading
                )
                // The whole screen state is copied and reassigned so observers of the state flow
                // see Loading before the fetch starts.
                state.value = state.value.copy(
                    favoriteGraphState = ViewModelNetworkState.Success(favoriteGraphState)
                )
                // Cancelling any job stored in pendingJob lets only the latest tap's fetch finish:
                // picking type A then B quickly leaves only B's request running.
                viewModel.pendingJob?.cancel()
                viewModel.pendingJob =
                    viewModel.viewModelScope.launch {
                        // The id computed above is captured here, so the fetch targets the graph
                        // that was tapped.
                        changeCustomGraphDataPointType(viewModel, id, type)
                    }
            }
        }

        // track
        trackerUsecase.trackEvent(
            TrackerEvent.CLICK_BUTTON, hashMapOf(
                TrackerParamKey.EVENTLABEL to "view-${type.label}",
                TrackerParamKey.EVENTCATEGORY to "monitoring-index",
                TrackerParamKey.SCREENCATEGORY to "monitoring",
                TrackerParamKey.SCREENSUBCATEGORY to "index",
            )
        )
    }
}
