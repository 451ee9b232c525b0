package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.functions.Function

/**
 * An empty list still yields ShowData with no rows, not ErrorRetry.
 */
internal object RefreshListMapper : Function<List<AgentRecruitmentResponse>, NewTeamResult> {
    override fun apply(list: List<AgentRecruitmentResponse>): NewTeamResult =
        NewTeamResult.FinishRefreshErecruitmentList(list)
}
