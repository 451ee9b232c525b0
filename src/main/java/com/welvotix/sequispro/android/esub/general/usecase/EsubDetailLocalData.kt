/*
 * Holds the results gathered before the asset fetch. Age, plan, investment and rider fields are
 * nullable wrappers, while the underwriting, agent report and asset media responses are required
 * because their requests have no error fallback.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.GetEsubAgentReportDetailResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubAssetMediaResponse
import com.welvotix.sequispro.android.core.server.contract.GetEsubUWDetailResponse

data class EsubDetailLocalData(
    val phAge: EsubDetailAge?,
    val insuredAge: EsubDetailAge?,
    val payerAge: EsubDetailAge?,
    val planResponse: EsubDetailPlan?,
    val siInvestmentResponse: EsubDetailInvestments?,
    val siRiderResponse: EsubDetailRiders?,
    val getEsubUWDetailResponse: GetEsubUWDetailResponse,
    val getEsubAgentReportDetailResponse: GetEsubAgentReportDetailResponse,
    val listAssetMedia: List<GetEsubAssetMediaResponse>
)
