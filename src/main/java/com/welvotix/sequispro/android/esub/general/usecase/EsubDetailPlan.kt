/*
 * Holds the SI plan, null when the plan request failed.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

data class EsubDetailPlan(
    val siPlanResponse: SIPlanResponse?
)
