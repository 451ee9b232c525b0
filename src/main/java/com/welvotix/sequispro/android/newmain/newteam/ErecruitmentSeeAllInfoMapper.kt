/*
 * Wraps a loaded AgentInfo in a FinishOnClickErecruitmentSeeAll result so the reducer can pick the
 * see-all navigation.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.entity.AgentInfo
import io.reactivex.rxjava3.functions.Function

internal object ErecruitmentSeeAllInfoMapper : Function<AgentInfo, NewTeamResult> {
    override fun apply(info: AgentInfo): NewTeamResult =
        NewTeamResult.FinishOnClickErecruitmentSeeAll(info)
}
