/*
 * Lists the actions the choose-plan screen can send. A when over the sealed class must handle
 * every subtype. Back, next and change confirmation each carry the form data and plan response.
 * ClickPlan carries the tapped code along with the current list of view params.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

sealed class SIChoosePlanIntent {
    data class Reload(
        val formData: SIFormData
    ) : SIChoosePlanIntent()

    data class ClickBack(
        val formData: SIFormData,
        val planResponse: SIPlanResponse
    ) : SIChoosePlanIntent()

    data class ClickNext(
        val formData: SIFormData,
        val planResponse: SIPlanResponse
    ) : SIChoosePlanIntent()

    data class ClickPlan(
        val planCode: String,
        val viewParams: List<com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam>
    ) : SIChoosePlanIntent()

    object FinishSelf : SIChoosePlanIntent()

    data class ClickPdf(
        val pdfUrl: String
    ) : SIChoosePlanIntent()

    data class ConfirmChangePlan(
        val formData: SIFormData,
        val planResponse: SIPlanResponse
    ) : SIChoosePlanIntent()
}
