package com.welvotix.sequispro.android.si.sichooseplan

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

internal sealed class SIChoosePlanIntent {
    data class Reload(
        val latestSIFormData: SIFormData
    ) : SIChoosePlanIntent()

    data class ClickBack(
        val siPlanResponse: SIPlanResponse,
        val latestSIFormData: SIFormData
    ) : SIChoosePlanIntent()

    data class ClickNext(
        val siPlanResponse: SIPlanResponse,
        val latestSIFormData: SIFormData
    ) : SIChoosePlanIntent()

    data class ClickPlan(
        val planCode: String,
        val listSIChoosePlanViewParam: List<com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam>
    ) : SIChoosePlanIntent()

    /**
     * pdfUrl is non-null here, but the adapter callback may pass null, so a null must be handled
     * first.
     */
    data class ClickPdf(
        val pdfUrl: String
    ) : SIChoosePlanIntent()

    /**
     * Carries the response and form data again because the confirm dialog state holds no payload.
     */
    data class ConfirmChangePlan(
        val siPlanResponse: SIPlanResponse,
        val latestSIFormData: SIFormData
    ) : SIChoosePlanIntent()
}
