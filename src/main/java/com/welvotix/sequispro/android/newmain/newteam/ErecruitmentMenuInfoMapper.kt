/*
 * Wraps a loaded AgentInfo in a FinishOnClickErecruitmentMenu result so the reducer can pick the
 * menu's navigation.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.entity.AgentInfo
import io.reactivex.rxjava3.functions.Function

internal object ErecruitmentMenuInfoMapper : Function<AgentInfo, NewTeamResult> {
    override fun apply(info: AgentInfo): NewTeamResult =
        NewTeamResult.FinishOnClickErecruitmentMenu(info)
}
