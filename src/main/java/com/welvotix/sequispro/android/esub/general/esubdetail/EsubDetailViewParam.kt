/*
 * Holds the values the detail screen shows: the holder name, the SPAJ and policy numbers, the PDF
 * entries and any submission error.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam

data class EsubDetailViewParam(
    val policyHolderName: String,
    val spajNumber: String,
    val policyNumber: String,
    val listPDFViewParam: List<EsubPDFViewParam>,
    val errorMessage: String
) {
    /**
     * Returns a new instance that keeps every other field and swaps only the PDF list, as
     * PdfStateMapper does after refreshing URLs.
     */
    fun withPdfList(newPDFList: List<EsubPDFViewParam>): EsubDetailViewParam {
        return EsubDetailViewParam(
            policyHolderName = policyHolderName,
            spajNumber = spajNumber,
            listPDFViewParam = newPDFList,
            policyNumber = policyNumber,
            errorMessage = errorMessage
        )
    }
}
