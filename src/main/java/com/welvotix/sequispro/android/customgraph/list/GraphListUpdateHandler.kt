/*
 * Applies an update to the custom graph list view model, with pageType deciding how item is read.
 * In NORMAL mode, item is a Graph: its id's entries in dataPointTypeStates and graphStates are set
 * to Success, and its data points are reloaded. In any other mode, item is a nullable Int that
 * replaces totalCount in the loaded list data.
 */
package com.welvotix.sequispro.android.customgraph.list

import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

class GraphListUpdateHandler(
    private val viewModel: CustomGraphListViewModel,
    private val pageType: Int,
) : Function1<Any?, Unit> {

    companion object {
        const val NORMAL = 0
        const val COMPACT = 1
    }

    override fun invoke(item: Any?) {
        when (pageType) {
            NORMAL -> {
                // Precondition: in NORMAL mode the item must be a Graph, or this cast throws.
                val graph = item as Graph

                graph.id?.let { id ->
                    viewModel.dataPointTypeStates[id] = ViewModelNetworkState.Success(Any())
                    viewModel.graphStates[id] = ViewModelNetworkState.Success(graph)
                }

                // The reload runs even when the graph has no id.
                viewModel.reloadDataPoints(graph)
            }
            else -> {
                val totalCount: Int? = item as Int?

                val dataState = viewModel.mutableState.value.dataState as? ViewModelNetworkState.Success<*>

                // If the list is not in a Success state, the new count is dropped.
                if (dataState != null) {
                    val state = viewModel.mutableState.value
                    val data = (dataState.data as CustomGraphListState.Data).copy(
                        totalCount = totalCount)
                    // The state is replaced with a copy rather than changed in place, and every
                    // other field keeps its value.
                    viewModel.mutableState.value = state.copy(dataState = ViewModelNetworkState.Success(data))
                }
            }
        }
    }
}
