/*
 * Lists the outcomes the review index screen can render: loading, an error message, review data to
 * show, navigation to a PDF preview, completion of the review, and the agent license state.
 * Loading and ReviewDone carry no data, so each is a single shared object.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import com.welvotix.sequispro.android.core.usecase.AgentLicenseState
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

sealed class EsubReviewIndexState {
    object Loading : EsubReviewIndexState()

    data class Error(
        val error: String
    ) : EsubReviewIndexState()

    data class ShowData(
        val esubReviewViewParam: EsubReviewViewParam
    ) : EsubReviewIndexState()

    data class GoToPreviewPdf(
        val pdfViewParam: EsubPDFViewParam
    ) : EsubReviewIndexState()

    object ReviewDone : EsubReviewIndexState()

    data class ShowLicenseState(
        val agentLicenseState: AgentLicenseState
    ) : EsubReviewIndexState()
}
