/*
 * Wraps the fetched e-recruitment list in a FinishRefreshErecruitmentList result, which the
 * reducer shows as ShowData even when the list is empty.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken
import io.reactivex.rxjava3.functions.Function

internal object RefreshListMapper : Function<List<ERecruitmentTaken>, NewTeamResult> {
    override fun apply(list: List<ERecruitmentTaken>): NewTeamResult =
        NewTeamResult.FinishRefreshErecruitmentList(list)
}
