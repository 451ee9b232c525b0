/*
 * The view model loads a list of agents to pick from and keeps it, with a name filter, in one
 * StateFlow. reload sets Loading, runs the agent detail and agent list requests in parallel, and
 * then writes Success or Error onto the state read after both finish. updateFilterText narrows the
 * loaded list without new requests, and updateState replaces the whole state.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import com.welvotix.sequispro.android.newerecruitment.ErecruitmentRepository
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ErecruitmentDetailPickAgentViewModel(
    private val repository: ErecruitmentRepository,
) : BaseViewModel() {
    /**
     * Every write goes through this flow, and state gives callers a read-only StateFlow view of
     * the same values.
     */
    private val mutableState = MutableStateFlow(ErecruitmentDetailPickAgentState())
    val state: StateFlow<ErecruitmentDetailPickAgentState> = mutableState

    suspend fun reload() = coroutineScope {
        // Every outcome below is copied from the state read after the requests finish, so the
        // filter text applied is the latest one.
        var currentState = mutableState.value
        mutableState.value = currentState.copy(dataState = ViewModelNetworkState.Loading)

        // Both requests start before either is awaited, so they run at the same time inside
        // coroutineScope; if one throws instead of returning an Error, the scope cancels the
        // other.
        val getAgentDetailDeferred = async { repository.getAgentDetail() }
        val getAgentListDeferred = async { repository.getAgentList() }

        val agentDetailResult = getAgentDetailDeferred.await()
        val agentListResult = getAgentListDeferred.await()
        currentState = mutableState.value

        // The list error is checked before the detail error, so when both requests fail the list's
        // message is the one shown.
        when {
            agentListResult is NetworkResult.Success &&
                    agentDetailResult is NetworkResult.Success -> {
                // Leaders come first, then team members, and a null group counts as empty;
                // distinct drops entries that are equal, so an agent listed in both groups with
                // identical fields appears once.
                val listAgent = ((agentListResult.data.leaders?.map {
                    ErecruitmentDetailPickAgentState.DataState.Agent(
                        agentCode = it.agentCode.orEmpty(),
                        agentName = it.agentName.orEmpty(),
                        avatarUrl = it.avatarUrl.orEmpty(),
                        agentRank = it.rankName.orEmpty(),
                    )
                } ?: emptyList()) + (agentListResult.data.teams?.map {
                    ErecruitmentDetailPickAgentState.DataState.Agent(
                        agentCode = it.agentCode.orEmpty(),
                        agentName = it.agentName.orEmpty(),
                        avatarUrl = it.avatarUrl.orEmpty(),
                        agentRank = it.rankName.orEmpty(),
                    )
                } ?: emptyList())).distinct()
                // The logged-in agent is left out of the pickable list
                val listAgentShown = listAgent.filter {
                    // The logged-in agent's code comes from the first element of the detail
                    // result's pair.
                    it.agentCode != (agentDetailResult.data.first.agentCode.orEmpty())
                }.sortedBy { it.agentName }
                // Matching is a case-insensitive substring test on the name, so the filter "an"
                // keeps both "Andi" and "Susan".
                val listAgentFiltered =
                    listAgentShown.filter { it.agentName.contains(currentState.filterText, true) }

                mutableState.value = currentState.copy(
                    dataState = ViewModelNetworkState.Success(
                        ErecruitmentDetailPickAgentState.DataState(
                            listAgent = listAgentShown,
                            filteredListAgent = listAgentFiltered,
                        )
                    )
                )
            }
            agentListResult is NetworkResult.Error -> {
                mutableState.value = currentState.copy(
                    dataState = ViewModelNetworkState.Error(
                        agentListResult.exception.extractErrorMessage()
                    )
                )
            }
            agentDetailResult is NetworkResult.Error -> {
                mutableState.value = currentState.copy(
                    dataState = ViewModelNetworkState.Error(
                        agentDetailResult.exception.extractErrorMessage()
                    )
                )
            }
        }
    }

    /**
     * The given state replaces everything, including dataState and filterText, with no merging.
     */
    fun updateState(state: ErecruitmentDetailPickAgentState) {
        mutableState.value = state
    }

    /**
     * Keeps the typed text. The filter always starts from the full listAgent, so widening the
     * text brings agents back; when no data is loaded only the text is stored.
     */
    fun updateFilterText(filterText: String) {
        val current = mutableState.value
        // Only a Success holding a DataState is refiltered; Loading or Error keep their dataState
        // unchanged, and the stored text is applied on the next reload.
        val data = (current.dataState as? ViewModelNetworkState.Success<*>)?.data as? ErecruitmentDetailPickAgentState.DataState
        mutableState.value = current.copy(
            filterText = filterText,
            dataState = data?.let {
                ViewModelNetworkState.Success(
                    it.copy(filteredListAgent = it.listAgent.filter { agent -> agent.agentName.contains(filterText, true) })
                )
            } ?: current.dataState,
        )
    }
}
