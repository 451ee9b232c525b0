/*
 * Deletes the graph while the model's loading flag is raised. On failure the error message is
 * shown and then cleared five seconds later. On success, DeleteSuccess is queued in listAction for
 * the screen to handle.
 */
package com.welvotix.sequispro.android.customgraph.detail

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.deleteGraph(
    model: CustomGraphDetailViewModel,
    graphId: Long,
) {
    model.loadingState.value = true

    val result = model.customGraphRepository.deleteGraph(graphId)

    when (result) {
        is NetworkResult.Error -> {
            model.errorMessageState.value = result.exception.extractErrorMessage()
            // Launched in the caller's scope, so the function returns, and the loading flag is
            // cleared, without waiting out the delay.
            launch {
                delay(5000)
                model.errorMessageState.value = ""
            }
        }

        is NetworkResult.Success -> {
            model.state.value.listAction.add(CustomGraphDetailViewModel.CustomGraphDetailState.Action.DeleteSuccess)
        }
    }

    model.loadingState.value = false
}
