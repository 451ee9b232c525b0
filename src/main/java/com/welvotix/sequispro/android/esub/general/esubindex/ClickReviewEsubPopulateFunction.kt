/*
 * Second step of the review chain. Once the esub is repopulated, it fetches the validation details
 * and passes the response, with the repopulated esub, to ClickReviewEsubValidateFunction.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.entity.Esub
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ClickReviewEsubPopulateFunction(
    private val viewModel: EsubIndexViewModelImpl,
    private val clickReviewEsub: EsubIndexIntent.ClickReviewEsub,
) : Function<Esub, SingleSource<List<EsubIndexState>>> {
    override fun apply(populatedEsub: Esub): SingleSource<List<EsubIndexState>> {
        // The lookup uses the apply number of the esub carried by the intent, not of
        // populatedEsub; a null number is sent as an empty string.
        return viewModel.generalUsecase
            .findDetailsByCode(clickReviewEsub.esub.applyNumber.orEmpty())
            .flatMap(
                ClickReviewEsubValidateFunction(
                    viewModel,
                    clickReviewEsub,
                    populatedEsub,
                )
            )
    }
}
