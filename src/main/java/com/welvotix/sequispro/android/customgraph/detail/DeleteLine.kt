/*
 * Deletes one line of a graph while the loading flag is raised. On failure the message is shown,
 * and a child coroutine of the caller's scope clears it after five seconds. On success the graph
 * is marked as changed, and reload fetches the configuration and the points again.
 */
package com.welvotix.sequispro.android.customgraph.detail

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.deleteLine(
    model: CustomGraphDetailViewModel,
    graphId: Long,
    lineId: Long,
) {
    model.loadingState.value = true

    val result = model.customGraphRepository.deleteGraphLine(
        graphId = graphId,
        lineId = lineId,
    )

    when (result) {
        is NetworkResult.Error -> {
            model.errorMessageState.value = result.exception.extractErrorMessage()
            launch {
                delay(5000)
                model.errorMessageState.value = ""
            }
        }

        is NetworkResult.Success -> {
            model.state.value = model.state.value.copy(
                isDataChanged = true,
            )

            // Refresh graph data
            model.reload()
        }
    }

    // Cleared right after reload is called: reload only launches its job and returns, so the
    // reload's own Loading state takes over from this flag.
    model.loadingState.value = false
}
