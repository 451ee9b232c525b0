/*
 * Turns the server's error list for an e-submission into index states. A non-empty list is split
 * by errorUsecase.toEsubErrorList into a pair of lists. The first list is stored on a copy of the
 * esub, which is then redrawn, shown and saved. The second list is shown on its own. An empty list
 * yields only Nothing.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.server.contract.GetEsubErrorResponse
import io.reactivex.rxjava3.functions.Function

internal class ClickReviewEsubErrorsFunction(
    private val viewModel: EsubIndexViewModelImpl,
    private val esub: Esub,
) : Function<List<GetEsubErrorResponse>, List<EsubIndexState>> {
    override fun apply(errorList: List<GetEsubErrorResponse>): List<EsubIndexState> {
        if (errorList.isNotEmpty()) {
            val unknownErrorPair = viewModel.errorUsecase.toEsubErrorList(errorList, esub)
            val esubUpdated = esub.copy(listEsubError = unknownErrorPair.first)
            return listOf(
                EsubIndexState.ShowData(viewModel.buildViewParams(esubUpdated)),
                EsubIndexState.ShowErrorInfo(esubUpdated.listEsubError ?: listOf()),
                EsubIndexState.SaveEsubInfo(esubUpdated),
                EsubIndexState.ShowUnknownErrorList(unknownErrorPair.second),
            )
        } else {
            return listOf(EsubIndexState.Nothing)
        }
    }
}
