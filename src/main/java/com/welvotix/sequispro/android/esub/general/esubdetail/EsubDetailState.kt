/*
 * Lists what the detail screen can render; mappers emit these in lists, so one event can both
 * refresh data and open a PDF preview.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

sealed class EsubDetailState {
    object Loading : EsubDetailState()
    data class Error(val error: String) : EsubDetailState()
    data class ShowData(val esubDetailViewParam: EsubDetailViewParam) : EsubDetailState()
    data class GoToPreviewPdf(val pdfViewParam: EsubPDFViewParam) : EsubDetailState()
}
