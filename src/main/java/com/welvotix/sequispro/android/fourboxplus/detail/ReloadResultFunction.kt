/*
 * Unpacks the agent and detail list zipped by AgentListZipFunction into a FinishReload result,
 * keeping the agent first and the list second.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetDetailResponse
import io.reactivex.rxjava3.functions.Function

object ReloadResultFunction :
    Function<Pair<Agent, List<FourBoxPlusGetDetailResponse>>, FourBoxPlusDetailResult> {
    override fun apply(p0: Pair<Agent, List<FourBoxPlusGetDetailResponse>>): FourBoxPlusDetailResult {
        return FourBoxPlusDetailResult.FinishReload(
            p0.first,
            p0.second
        )
    }
}
