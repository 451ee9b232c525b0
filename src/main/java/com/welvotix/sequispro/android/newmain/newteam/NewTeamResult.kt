/*
 * Lists every outcome that the new-team screen logic can report, as a sealed class so that a when
 * over it can be exhaustive. Most actions come in pairs: a Start object marks that work has begun,
 * and the matching Finish class carries its payload.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.AgentInfo
import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken

sealed class NewTeamResult {

    data class FinishInit(
        val agent: Agent
    ) : NewTeamResult()

    data object StartRefreshErecruitmentList : NewTeamResult()

    data class FinishRefreshErecruitmentList(
        val listERecruitmentTaken: List<ERecruitmentTaken>
    ) : NewTeamResult()

    /**
     * Unlike Error, this carries no message, so only the failed refresh itself is reported.
     */
    data object ErrorRefreshErecruitmentList : NewTeamResult()

    data object StartOnClickErecruitmentSeeAll : NewTeamResult()

    data class FinishOnClickErecruitmentSeeAll(
        val agentInfo: AgentInfo
    ) : NewTeamResult()

    data object StartOnClickErecruitmentMenu : NewTeamResult()

    data class FinishOnClickErecruitmentMenu(
        val agentInfo: AgentInfo
    ) : NewTeamResult()

    data object StartOnClickQLearningMenu : NewTeamResult()

    data class FinishOnClickQLearningMenu(
        val oneTimeToken: String
    ) : NewTeamResult()

    data object FinishResetNextAction : NewTeamResult()

    data class Error(
        val message: String
    ) : NewTeamResult()

    /**
     * Carries no data; it only marks that the error from Error should be hidden.
     */
    data object HideError : NewTeamResult()
}
