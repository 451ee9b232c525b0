/*
 * One row of the plan list. An empty error text marks the plan as eligible, and siPlanResponse
 * holds the server record behind the row.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

data class SIChoosePlanViewParam(
    val siPlanResponse: SIPlanResponse,
    val planCode: String,
    val name: String,
    val pdfUrl: String,
    val isSelected: Boolean,
    val error: String,
)
