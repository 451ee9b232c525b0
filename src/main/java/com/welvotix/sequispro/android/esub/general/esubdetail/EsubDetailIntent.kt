/*
 * Lists the actions the esub detail screen sends: loading details for an apply number, and opening
 * one of its PDFs.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

sealed class EsubDetailIntent {

    data class Init(val applyNumber: String) : EsubDetailIntent()

    data class OnSeePdf(
        val applyNumber: String,
        val pdfViewParam: EsubPDFViewParam,
        val esubDetailViewParam: EsubDetailViewParam
    ) : EsubDetailIntent()
}
