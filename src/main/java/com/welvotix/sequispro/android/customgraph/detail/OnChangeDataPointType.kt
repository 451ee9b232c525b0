/*
 * Sends the chosen data point type's code to the server for one graph, then refreshes the detail
 * screen. A graph with a null id returns at once, before the loading flag is touched. The id is
 * converted to Long and then back to a string for the request. In both result branches the loading
 * flag is cleared first. After that, a failure shows the message for five seconds, and a success
 * marks the data as changed and reloads. reload then fetches the points again using the graph's
 * stored graphType code.
 */
package com.welvotix.sequispro.android.customgraph.detail

import com.welvotix.sequispro.android.customgraph.CustomGraphDataPointType
import com.welvotix.sequispro.android.customgraph.Graph
import com.welvotix.sequispro.android.customgraph.SetGraphTypeRequest
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.onChangeDataPointType(
    graph: Graph,
    model: CustomGraphDetailViewModel,
    type: CustomGraphDataPointType,
) {
    val graphId = graph.id?.toLong() ?: return

    model.loadingState.value = true

    val baseRequest = SetGraphTypeRequest(
        graphType = type.code,
    )

    val result = model.customGraphRepository.setGraphType(
        graphId = graphId.toString(),
        request = baseRequest,
    )

    when (result) {
        is NetworkResult.Error -> {
            model.loadingState.value = false
            model.errorMessageState.value = result.exception.extractErrorMessage()
            // Runs as a child of the caller's scope, so this function can return before the
            // message is cleared.
            launch {
                delay(5000)
                model.errorMessageState.value = ""
            }
        }

        is NetworkResult.Success -> {
            model.loadingState.value = false
            model.state.value = model.state.value.copy(
                isDataChanged = true,
            )

            // Refresh graph data
            model.reload()
        }
    }
}
