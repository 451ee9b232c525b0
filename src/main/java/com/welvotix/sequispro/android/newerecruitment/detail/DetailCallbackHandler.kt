/*
 * One callback class whose mode picks one of five behaviours over a target passed as Any:
 * rejecting a recruitment, creating the detail view model from parcel data, finishing the activity
 * with a result code, filtering the pick-agent list by a search query, or reacting to an activity
 * result. Only mode 1 returns a real value; every other mode returns Unit.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import f.a_2
import kotlinx.coroutines.launch

// mode selects which callback this instance represents
class DetailCallbackHandler(
    private val target: Any,
    private val mode: Int,
) : (Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any {
        when (mode) {
            0 -> {
                val reason = input as String
                val viewModel = target as ErecruitmentDetailViewModel
                val recruitmentId = viewModel.recruitmentId
                viewModel.viewModelScope.launch {
                    rejectRecruitment(viewModel, recruitmentId, reason)
                }
                return Unit
            }
            1 -> {
                val factory = input as ErecruitmentDetailViewModel.Factory
                val parcelData = target as ErecruitmentDetailParcelData
                return factory.create(parcelData.recruitmentId)
            }
            2 -> {
                val resultCode = input as Int
                val activity = target as ErecruitmentDetailActivity
                // The result is set before finish so that it is delivered to the caller.
                activity.setResult(resultCode)
                activity.finish()
                return Unit
            }
            3 -> {
                val query = input as String
                val viewModel = target as ErecruitmentDetailPickAgentViewModel
                val current = viewModel._state.value
                val dataState = current.dataState
                val updatedState = if (dataState is ViewModelNetworkState.Success) {
                    val state = dataState.data
                    // This is a case-insensitive substring match on the agent name. An empty query
                    // keeps every agent, and "an" matches both "Andi" and "Susanti".
                    val filteredList = state.listAgent.filter {
                        it.agentName.contains(query, ignoreCase = true)
                    }
                    // The full listAgent is kept, so each new query filters the whole list rather
                    // than the previous result.
                    ViewModelNetworkState.Success(
                        data = ErecruitmentDetailPickAgentState.DataState(
                            listAgent = state.listAgent,
                            filteredListAgent = filteredList,
                        ),
                    )
                } else {
                    // When the list is not loaded, the data state is kept as it is, but the query
                    // below is still stored.
                    dataState
                }
                viewModel._state.value = ErecruitmentDetailPickAgentState(
                    query = query,
                    dataState = updatedState,
                )
                return Unit
            }
            else -> {
                val result = input as a_2
                // The callback receives 0 only when the input's a equals Activity.RESULT_OK;
                // otherwise nothing runs.
                if (result.a == Activity.RESULT_OK) {
                    val callback = target as (Int) -> Unit
                    callback(0)
                }
                return Unit
            }
        }
    }
}
