/*
 * Actions sent to the SOFI detail screen, each keyed by an apply number.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofidetail

import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewParam

sealed class EsubSOFIDetailIntent {
    data class Init(val applyNumber: String) : EsubSOFIDetailIntent()

    /**
     * Carries the PDF parameters together with the detail data currently shown.
     */
    data class OnSeePdf(
        val applyNumber: String,
        val pdfViewParam: EsubPDFViewParam,
        val esubDetailViewParam: EsubDetailViewParam,
    ) : EsubSOFIDetailIntent()
}
