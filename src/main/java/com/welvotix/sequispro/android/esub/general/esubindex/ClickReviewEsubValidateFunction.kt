/*
 * Chooses the review outcome from a validation response. An invalid response leads to a fetch of
 * all error codes for the apply number, which ClickReviewEsubErrorsFunction turns into states. A
 * valid one ends at once with a single state.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.server.contract.ValidateEsubResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ClickReviewEsubValidateFunction(
    private val viewModel: EsubIndexViewModelImpl,
    private val clickReviewEsub: EsubIndexIntent.ClickReviewEsub,
    private val esub: Esub,
) : Function<ValidateEsubResponse, SingleSource<List<EsubIndexState>>> {
    override fun apply(response: ValidateEsubResponse): SingleSource<List<EsubIndexState>> {
        // A null validEsubmission is handled the same as false.
        if (response.validEsubmission != true) {
            return viewModel.generalUsecase
                .findAllCodes(clickReviewEsub.esub.applyNumber.orEmpty())
                .map(ClickReviewEsubErrorsFunction(viewModel, esub))
        } else {
            // Warnings are checked only on the valid path. Any warning leads to
            // ShowVerifyErrorAndReload; a null or empty siWarnings list leads to GoToReview.
            return if (!response.siWarnings.isNullOrEmpty()) {
                Single.just(listOf(EsubIndexState.ShowVerifyErrorAndReload))
            } else {
                Single.just(listOf(EsubIndexState.GoToReview))
            }
        }
    }
}
