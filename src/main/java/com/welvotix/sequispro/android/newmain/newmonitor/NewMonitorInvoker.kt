/*
 * One callback class serves four monitor-screen uses, selected by `type`. Types 0 and 1 take an
 * `ActivityResult` and reload the custom graph only on `RESULT_OK`. Type 2 and the fallback take
 * an `Int` and write it into the favorite-graph state, as the selected data point or as a toggled
 * line. They do this by copying the state and assigning it back. They change nothing unless that
 * state is `Success`.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

class NewMonitorInvoker(private val viewModel: NewMonitorViewModel, private val type: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when(type) {
            0 -> {
                if ((p1 as ActivityResult).resultCode == Activity.RESULT_OK) {
                    viewModel.reloadCustomGraph()
                }
            }
            1 -> {
                if ((p1 as ActivityResult).resultCode == Activity.RESULT_OK) {
                    viewModel.reloadCustomGraph()
                }
            }
            2 -> {
                // Read, copy, then write replaces the whole state value, so the other state fields
                // keep their current values.
                val state = viewModel.state.value
                val favoriteGraphState = state.favoriteGraphState
                // Null, loading or error states ignore the index.
                if (favoriteGraphState is ViewModelNetworkState.Success) {
                    viewModel.state.value = state.copy(
                        favoriteGraphState = ViewModelNetworkState.Success(favoriteGraphState.data.copy(selectedDataPointIndex = (p1 as Int)))
                    )
                }
            }
            else -> {
                val state = viewModel.state.value
                val favoriteGraphState = viewModel.state.value.favoriteGraphState
                if (favoriteGraphState is ViewModelNetworkState.Success) {
                    // Selecting the already selected line clears the selection
                    val selectedLineIndex = (p1 as Int).takeIf { favoriteGraphState.data.selectedLineIndex != p1 }
                    viewModel.state.value = state.copy(
                        favoriteGraphState = ViewModelNetworkState.Success(favoriteGraphState.data.copy(selectedLineIndex = selectedLineIndex))
                    )
                }
            }
        }
    }
}
