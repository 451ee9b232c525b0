/*
 * Lists every state the SOFI review index screen can render or react to. Loading and ReviewDone
 * are singletons with no data; the other states carry a view param, license state, error text or
 * PDF parameters.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import com.welvotix.sequispro.android.core.usecase.AgentLicenseState
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

sealed class EsubSOFIReviewIndexState {

    object Loading : EsubSOFIReviewIndexState()

    /**
     * Carries the whole view param to draw.
     */
    data class ShowData(val esubSOFIReviewViewParam: EsubSOFIReviewViewParam) : EsubSOFIReviewIndexState() {
        override fun toString() =
            "ShowData(esubSOFIReviewViewParam=$esubSOFIReviewViewParam)"
    }

    /**
     * Carries the agent license result for the screen to show.
     */
    data class ShowLicenseState(val agentLicenseState: AgentLicenseState) : EsubSOFIReviewIndexState() {
        override fun toString() =
            "ShowLicenseState(agentLicenseState=$agentLicenseState)"
    }

    object ReviewDone : EsubSOFIReviewIndexState()

    /**
     * error holds the message text itself, not a resource id.
     */
    data class Error(val error: String) : EsubSOFIReviewIndexState() {
        override fun toString() =
            "Error(error=$error)"
    }

    /**
     * Navigation state that passes the PDF parameters to open.
     */
    data class GoToPreviewPdf(val pdfViewParam: EsubPDFViewParam) : EsubSOFIReviewIndexState() {
        override fun toString() =
            "GoToPreviewPdf(pdfViewParam=$pdfViewParam)"
    }
}
