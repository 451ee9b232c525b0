/*
 * Turns a freshly fetched esub status into the states for opening one PDF. It deletes the local
 * copies of all three documents and picks the URL for the requested type. An empty URL is reported
 * as an error; otherwise it refreshes every entry's URL and asks to preview the requested one.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import io.reactivex.rxjava3.functions.Function
import java.io.File

class PdfStateMapper(
    private val pdfIntent: EsubDetailIntent.OnSeePdf,
    private val viewModel: EsubDetailViewModelImpl,
) : Function<GetEsubStatusResponse, List<EsubDetailState>> {
    override fun apply(t: GetEsubStatusResponse): List<EsubDetailState> {
        // bersihkan cache

        val url: String
        val spajPDFUrl = t.spajFinalPdfUrl.orEmpty()
        val siPDFUrl = t.siPdfUrl.orEmpty()
        val motherNamePDFUrl = t.spajMotherMaidenNameFinalPdfUrl.orEmpty()

        // Each URL is mapped to a local path, and that file is removed if present. This happens
        // for all three types and before the URL check, so old downloads are cleared even when the
        // result is an error.
        File(StringUtil.extractPathSuffix(spajPDFUrl)).apply {
            if (exists()) {
                delete()
            }
        }
        File(StringUtil.extractPathSuffix(siPDFUrl)).apply {
            if (exists()) {
                delete()
            }
        }
        File(StringUtil.extractPathSuffix(motherNamePDFUrl)).apply {
            if (exists()) {
                delete()
            }
        }

        url = when (pdfIntent.pdfViewParam.type) {
            EsubPDFViewParam.Type.SPAJ -> spajPDFUrl
            EsubPDFViewParam.Type.SI -> siPDFUrl
            EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> motherNamePDFUrl
        }

        // Only the requested type's URL decides the outcome: asking for SI with an empty siPdfUrl
        // yields one Error state even if the SPAJ URL is set.
        val newState = if (url.isEmpty()) {
            listOf(
                EsubDetailState.Error(
                    error = viewModel.resourceUsecase.getString(R.string.empty_url_error_message)
                )
            )
        } else {
            // Every entry gets the fetched URL for its type, empty ones included.
            val newListPDF = pdfIntent.esubDetailViewParam.listPDFViewParam.map {
                val updatedUrl = when (it.type) {
                    EsubPDFViewParam.Type.SPAJ -> spajPDFUrl
                    EsubPDFViewParam.Type.SI -> siPDFUrl
                    EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME -> motherNamePDFUrl
                }
                it.copy(url = updatedUrl)
            }

            val newViewParam = pdfIntent.esubDetailViewParam.withPdfList(newPDFList = newListPDF)

            // ShowData is listed before GoToPreviewPdf, so the refreshed list is emitted ahead of
            // the preview request; first throws NoSuchElementException if the list has no entry of
            // the requested type.
            listOf(
                EsubDetailState.ShowData(
                    esubDetailViewParam = newViewParam
                ),
                EsubDetailState.GoToPreviewPdf(
                    pdfViewParam = newViewParam.listPDFViewParam.first {
                        it.type == pdfIntent.pdfViewParam.type
                    }
                )
            )
        }

        return newState
    }
}
