/*
 * Unpacks the zipped agent and feature access pair into a FinishInit, which the reducer turns into
 * the list of section refreshes.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse
import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplInitFinishMapper :
    Function<Pair<Agent, GetFeatureAccessesResponse>, NewHomeResult> {
    override fun apply(t: Pair<Agent, GetFeatureAccessesResponse>): NewHomeResult {
        val (agent, featureAccesses) = t
        return NewHomeResult.FinishInit(agent, featureAccesses)
    }
}
