/*
 * Applies results back to the detail view model, chosen by kind. Kinds 0 and 1 take an activity
 * result and, only on RESULT_OK, reload data and mark it changed. Any other kind treats the value
 * as the selected data point index.
 */
package com.welvotix.sequispro.android.customgraph.detail

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

internal class CustomGraphResultHandler(
    private val kind: Int,
    private val viewModel: CustomGraphDetailViewModel,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0, 1 -> {
                val activityResult = (result as ActivityResult)
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    viewModel.reload()
                    viewModel.markDataChanged()
                }
            }
            else -> {
                val dataPointId = result as Int
                val stateFlow = viewModel.state
                val dataState = stateFlow.value.dataState
                // The selection is written only into loaded data; while the state is loading or
                // failed, the value is dropped rather than creating a Success state.
                if (dataState is ViewModelNetworkState.Success) {
                    stateFlow.value = stateFlow.value.copy(
                        dataState = ViewModelNetworkState.Success(
                            dataState.data.copy(
                                selectedDataPointIndex = dataPointId,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
