/*
 * Pairs the loaded Agent with the detail response list as an RxJava BiFunction, so zipping the two
 * sources yields one Pair with the agent first and the list second.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetDetailResponse
import io.reactivex.rxjava3.functions.BiFunction

object AgentListZipFunction :
    BiFunction<Agent, List<FourBoxPlusGetDetailResponse>, Pair<Agent, List<FourBoxPlusGetDetailResponse>>> {
    override fun apply(
        t1: Agent,
        t2: List<FourBoxPlusGetDetailResponse>
    ): Pair<Agent, List<FourBoxPlusGetDetailResponse>> {
        return Pair(t1, t2)
    }
}
