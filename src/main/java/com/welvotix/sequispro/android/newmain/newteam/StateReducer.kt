/*
 * Folds each NewTeamResult into the next NewTeamState and serves as the scan function in getState.
 * FinishInit builds a fresh state and picks the visible menu items from the agent's groupId, its
 * leader flag and the remote config; every other result copies the previous state. The Start
 * results of the three clicks raise isLoading, and their Finish results and Error lower it. Most
 * results clear listNextAction, so a one-shot navigation is not delivered again.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.util.AgentUtil
import io.reactivex.rxjava3.functions.BiFunction
import timber.log.Timber

internal class StateReducer(
    private val viewModel: NewTeamViewModelImpl,
) : BiFunction<NewTeamState, NewTeamResult, NewTeamState> {
    /**
     * Runs on whichever thread delivers the result, including the computation thread for a delayed
     * HideError; the log records only the result class name.
     */
    override fun apply(previousState: NewTeamState, result: NewTeamResult): NewTeamState {
        Timber.d("reducer NewTeamState result=${result.javaClass.simpleName}")
        // The when is an expression over every result type, so a new NewTeamResult subtype will
        // not compile until it gets a branch here.
        return when (result) {
            is NewTeamResult.FinishInit ->
                result.run {
                    // values() keeps enum declaration order, and the inner when has no else, so a
                    // new NewTeamMenuItemType must get a visibility rule here. Example: groupId
                    // "9" with leader false and the config enabled keeps every item except
                    // QLEARNING; groupId "8" keeps only VISI_MISI (if enabled) and EWARRANT; any
                    // other group keeps only EWARRANT.
                    val menuItemTypeList =
                        NewTeamMenuItemType.values()
                            .filter {
                                when (it) {
                                    // default menu
                                    // shown for agent groups '2' and '9'
                                    // (my team, events and the other menu with it)
                                    NewTeamMenuItemType.DEFAULT_MENU,
                                    NewTeamMenuItemType.MY_TEAM,
                                    NewTeamMenuItemType.AEP,
                                    NewTeamMenuItemType.OTHER ->
                                        agent.groupId == "2" || agent.groupId == "9"

                                    // q-learning menu
                                    // shown for group '2'
                                    // and for group '9' only when the agent is a leader
                                    NewTeamMenuItemType.QLEARNING ->
                                        when (agent.groupId) {
                                            "2" -> true
                                            "9" -> agent.leader
                                            else -> false
                                        }

                                    // e-recruitment menu
                                    // shown only for group '9'
                                    NewTeamMenuItemType.ERECRUITMENT ->
                                        agent.groupId == "9"

                                    // visi-misi menu
                                    // shown for groups '2', '8' and '9' when enabled in the remote config
                                    NewTeamMenuItemType.VISI_MISI ->
                                        when (agent.groupId) {
                                            "2", "8", "9" -> viewModel.remoteConfigGateway.isEnabled()
                                            else -> false
                                        }

                                    // e-warrant menu
                                    // shown for every group
                                    NewTeamMenuItemType.EWARRANT ->
                                        true
                                }
                            }

                    // GetErecruitmentList asks the subscriber to load the list only when the
                    // ERECRUITMENT item is visible, which here means groupId "9".
                    val listNextAction = when {
                        menuItemTypeList.contains(NewTeamMenuItemType.ERECRUITMENT) -> {
                            listOf(NewTeamState.NextAction.GetErecruitmentList)
                        }
                        else -> emptyList()
                    }

                    // A new state, not a copy: erecruitmentListState is reset to null, and any
                    // earlier error or loading flag is dropped.
                    NewTeamState(
                        agent = agent,
                        isLoading = false,
                        error = "",
                        listNewTeamMenuItemType = menuItemTypeList,
                        erecruitmentListState = null,
                        listNextAction = listNextAction
                    )
                }
            is NewTeamResult.Error -> previousState.copy(
                isLoading = false,
                error = result.message,
                listNextAction = emptyList()
            )

            // Clearing error and listNextAction here stops an old message or navigation from
            // showing while the token request runs.
            NewTeamResult.StartOnClickQLearningMenu -> previousState.copy(
                isLoading = true,
                error = "",
                listNextAction = emptyList()
            )
            is NewTeamResult.FinishOnClickQLearningMenu ->
                previousState.copy(
                    isLoading = false,
                    error = "",
                    listNextAction = listOf(
                        NewTeamState.NextAction.GoToQLearning("https://learning.example/mobile-launcher/?company=acme&access_token=${result.oneTimeToken}")
                    )
                )

            // Only listNextAction is emptied; without this, every later copied state would carry
            // the last action again.
            NewTeamResult.FinishResetNextAction -> previousState.copy(
                listNextAction = emptyList()
            )

            NewTeamResult.StartOnClickErecruitmentMenu -> previousState.copy(
                isLoading = true,
                error = "",
                listNextAction = emptyList()
            )
            is NewTeamResult.FinishOnClickErecruitmentMenu ->
                previousState.copy(
                    isLoading = false,
                    error = "",
                    listNextAction = if (AgentUtil.isAgentInfoComplete(result.agentInfo)) {
                        // A complete AgentInfo opens the list directly; otherwise the next action
                        // is GoToCompleteProfile.
                        listOf(NewTeamState.NextAction.GoToErecruitmentList(showListActive = false))
                    } else {
                        listOf(NewTeamState.NextAction.GoToCompleteProfile)
                    }
                )
            // The page-level isLoading stays false; the list's own Loading state carries the
            // progress of this request.
            NewTeamResult.StartRefreshErecruitmentList ->
                previousState.copy(
                    isLoading = false,
                    error = "",
                    erecruitmentListState = NewTeamState.ErecruitmentListState.Loading,
                    listNextAction = emptyList()
                )
            // A failed refresh changes only the list area to ErrorRetry; error stays empty, so no
            // message appears.
            NewTeamResult.ErrorRefreshErecruitmentList ->
                previousState.copy(
                    isLoading = false,
                    error = "",
                    erecruitmentListState = NewTeamState.ErecruitmentListState.ErrorRetry,
                    listNextAction = emptyList()
                )
            is NewTeamResult.FinishRefreshErecruitmentList ->
                previousState.copy(
                    isLoading = false,
                    error = "",
                    erecruitmentListState = NewTeamState.ErecruitmentListState.ShowData(result.listERecruitmentTaken),
                    listNextAction = emptyList()
                )
            is NewTeamResult.FinishOnClickErecruitmentSeeAll ->
                previousState.copy(
                    isLoading = false,
                    error = "",
                    listNextAction = if (AgentUtil.isAgentInfoComplete(result.agentInfo)) {
                        // Same completeness rule as the menu, but the list opens with
                        // showListActive = true.
                        listOf(NewTeamState.NextAction.GoToErecruitmentList(showListActive = true))
                    } else {
                        listOf(NewTeamState.NextAction.GoToCompleteProfile)
                    }
                )
            // Same as the menu's Start branch: the spinner shows while the agent profile loads.
            NewTeamResult.StartOnClickErecruitmentSeeAll ->
                previousState.copy(
                    isLoading = true,
                    error = "",
                    listNextAction = emptyList()
                )
            // Clears only the message, leaving isLoading and listNextAction as they were.
            NewTeamResult.HideError -> previousState.copy(
                error = ""
            )
        }
    }
}
