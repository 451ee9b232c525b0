/*
 * Wraps a successful SI plan response; failures are turned into EsubDetailPlan(null) by the
 * caller.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

import io.reactivex.rxjava3.functions.Function

object EsubDetailPlanMapper : Function<SIPlanResponse, EsubDetailPlan> {
    override fun apply(response: SIPlanResponse): EsubDetailPlan {
        return EsubDetailPlan(
            siPlanResponse = response
        )
    }

}
