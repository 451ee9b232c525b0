/*
 * Holds one immutable snapshot of this team screen's state: the agent, a loading flag, error text,
 * menu items, the recruitment list's state and a list of pending actions.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken

data class NewTeamState(
    val agent: Agent?,
    val isLoading: Boolean,
    val error: String,
    val listNewTeamMenuItemType: List<NewTeamMenuItemType>,
    val erecruitmentListState: ErecruitmentListState?,
    val listNextAction: List<NextAction>
) {
    /**
     * The no-argument form is the empty starting state, with a null list state where none of the
     * three cases applies yet.
     */
    constructor() : this(
        agent = null,
        isLoading = false,
        error = "",
        listNewTeamMenuItemType = listOf(),
        erecruitmentListState = null,
        listNextAction = listOf()
    )

    /**
     * Sealed, so a `when` over the list state covers data, loading and retry without an else
     * branch.
     */
    sealed class ErecruitmentListState {
        data class ShowData(val listERecruitmentTaken: List<ERecruitmentTaken>) : ErecruitmentListState()
        data object Loading : ErecruitmentListState()
        data object ErrorRetry : ErecruitmentListState()
    }

    /**
     * Each action carries only what it needs, such as a deep link or a flag that picks the active
     * list.
     */
    sealed class NextAction {
        data object GoToCompleteProfile : NextAction()
        data class GoToQLearning(val deepLink: String) : NextAction()
        data class GoToErecruitmentList(val showListActive: Boolean) : NextAction()
        data object GetErecruitmentList : NextAction()
    }
}
