/*
 * Lists the outcomes the choose-plan screen renders. ShowData holds the rows for the adapter, and
 * the navigation states carry form data or a pdf url. The object states carry no data and are
 * single shared instances.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import com.welvotix.sequispro.android.core.entity.SIFormData

sealed class SIChoosePlanState {
    data class ShowData(val viewParams: List<com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewParam>) : SIChoosePlanState()
    data class GoToNextScreen(val siFormData: SIFormData) : SIChoosePlanState()
    data class GoBack(val siFormData: SIFormData) : SIChoosePlanState()
    data class GoToPdfScreen(val pdfUrl: String) : SIChoosePlanState()
    data class Error(val message: String) : SIChoosePlanState()
    object Empty : SIChoosePlanState()
    object Loading : SIChoosePlanState()
    object ServerError : SIChoosePlanState()
    object ShowConfirmDialog : SIChoosePlanState()
    object FinishSelf : SIChoosePlanState()
}
