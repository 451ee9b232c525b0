/*
 * Pairs the two Init results, agent first, so that NewHomeViewModelImplInitFinishMapper can
 * destructure them in that order.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse
import io.reactivex.rxjava3.functions.BiFunction

object NewHomeViewModelImplInitZip :
    BiFunction<Agent, GetFeatureAccessesResponse, Pair<Agent, GetFeatureAccessesResponse>> {
    override fun apply(t1: Agent, t2: GetFeatureAccessesResponse): Pair<Agent, GetFeatureAccessesResponse> {
        return t1 to t2
    }
}
