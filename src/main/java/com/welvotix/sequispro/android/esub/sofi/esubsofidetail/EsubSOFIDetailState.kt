/*
 * States the SOFI detail screen can show: loading, detail data, an error message, or a PDF
 * preview.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofidetail

import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewParam

sealed class EsubSOFIDetailState {
    object Loading : EsubSOFIDetailState()

    data class ShowData(val esubDetailViewParam: EsubDetailViewParam) : EsubSOFIDetailState()

    data class Error(val error: String) : EsubSOFIDetailState()

    /**
     * Holds only the PDF parameters, unlike OnSeePdf, which also carries the apply number and
     * detail data.
     */
    data class GoToPreviewPdf(val pdfViewParam: EsubPDFViewParam) : EsubSOFIDetailState()
}
