/*
 * Wraps a nullable SIPlanResponse so that its absence can be passed as a value.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

internal data class PlanResponse(
    val siPlanResponse: SIPlanResponse?
)
