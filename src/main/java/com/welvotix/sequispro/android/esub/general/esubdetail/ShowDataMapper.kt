/*
 * Builds the detail screen's first ShowData state from the status response and the esub record.
 * Null response fields become empty strings. Three PDF entries are created from the response URLs
 * with localized titles and file names. A failed submission adds an error message.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.server.contract.GetEsubStatusResponse
import com.welvotix.sequispro.android.esub.general.EsubPDFViewParam
import io.reactivex.rxjava3.functions.Function

class ShowDataMapper(private val viewModel: EsubDetailViewModelImpl) : Function<EsubAndStatus, List<EsubDetailState>> {
    override fun apply(t: EsubAndStatus): List<EsubDetailState> {
        val (resEsub: GetEsubStatusResponse, esub: Esub) = t

        val policyHolderName: String = resEsub.policyHolderName.orEmpty()
        // The response's apply number is shown as the SPAJ number.
        val applyNumber: String = resEsub.applyNumber ?: ""
        val policyNumber = resEsub.policyCode ?: ""
        // Entries are fixed in the order SPAJ, mother's maiden name, SI. savedPath starts empty,
        // and a URL may be empty, which later makes SeePdfIntentMapper refetch.
        val listPDFViewParam = listOf(
            EsubPDFViewParam(
                type = EsubPDFViewParam.Type.SPAJ,
                url = resEsub.spajFinalPdfUrl.orEmpty(),
                policyHolderName = policyHolderName,
                title = viewModel.resourceUsecase.getString(R.string.spaj_title_page),
                stringColorRes = R.color.app_yellow,
                fileName = viewModel.resourceUsecase.getString(R.string.doc_name_spaj),
                savedPath = "",
            ),
            EsubPDFViewParam(
                type = EsubPDFViewParam.Type.MOTHER_MAIDEN_NAME,
                url = resEsub.spajMotherMaidenNameFinalPdfUrl.orEmpty(),
                policyHolderName = policyHolderName,
                title = viewModel.resourceUsecase.getString(R.string.mother_maiden_name_title_page),
                stringColorRes = R.color.app_yellow,
                fileName = viewModel.resourceUsecase.getString(R.string.doc_name_mother_maiden_name),
                savedPath = "",
            ),
            EsubPDFViewParam(
                type = EsubPDFViewParam.Type.SI,
                url = resEsub.siPdfUrl.orEmpty(),
                policyHolderName = policyHolderName,
                title = viewModel.resourceUsecase.getString(R.string.si_title_page),
                stringColorRes = R.color.app_blue,
                fileName = viewModel.resourceUsecase.getString(R.string.doc_name_si),
                savedPath = "",
            ),
        )
        // The comparison is exact and case-sensitive, so only "failed" yields a message: the
        // esub's iqubeError when non-empty, else the generic string. For example, "failed" with a
        // null iqubeError shows general_error_message, while any other status gives an empty
        // message.
        val errorMessage: String = if (resEsub.submissionStatus == "failed") {
            if (esub.iqubeError.isNullOrEmpty()) {
                viewModel.resourceUsecase.getString(R.string.general_error_message)
            } else {
                esub.iqubeError.orEmpty()
            }
        } else {
            ""
        }

        // let only passes the list through, and the result is a single ShowData state.
        val esubDetailViewParam = listPDFViewParam.let {
            EsubDetailViewParam(
                policyHolderName = policyHolderName,
                spajNumber = applyNumber,
                listPDFViewParam = it,
                policyNumber = policyNumber,
                errorMessage = errorMessage,
            )
        }

        return listOf(EsubDetailState.ShowData(esubDetailViewParam))
    }
}
