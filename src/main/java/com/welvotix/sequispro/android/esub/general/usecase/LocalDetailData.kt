/*
 * Bundles the ages, the plan, investment and rider results, and the UW and agent report detail
 * responses into one value.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse

internal data class LocalDetailData(
    val phAge: Age?,
    val insuredAge: Age?,
    val payerAge: Age?,
    val planResponse: PlanResponse?,
    val siInvestmentResponse: SIInvestmentResponse?,
    val siRiderResponse: SIRiderResponse?,
    val getEsubUWDetailResponse: GetEsubUWDetailResponse,
    val getEsubAgentReportDetailResponse: GetEsubAgentReportDetailResponse,
    val listAssetMedia: List<*>?
)
