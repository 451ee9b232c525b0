/*
 * Handles a create-SI server response. When the returned SI number and the form's product type are
 * both present, it saves the form's mandatory riders and then its investment funds under that
 * number. It then emits the states built by SIProductInfoStateSupplier. A null or empty list is
 * replaced by an already completed step. A failed save, a missing SI number or a missing product
 * type each yields one CreateSIError state with the intent's latest form data and the "Invalid
 * Data" message.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.CreateSIResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CreateSIMapper constructor(
    private val intent: SIProductInfoIntent.ClickContinue,
    private val formData: SIFormData,
    private val viewModelImpl: SIProductInfoViewModelImpl,
) : Function<Any, Single<List<SIProductInfoState>>> {
    override fun apply(res: Any): Single<List<SIProductInfoState>> {
        val response = res as CreateSIResponse

        val failureMessage = "Invalid Data"
        val siNumber = response.siNumber
        val productType = formData.productType
        return if (siNumber != null && productType != null) {
            // Mandatory riders and investment funds are saved for the new SI before continuing
            val singleCompletableRider =
                if (formData.listMandatoryRider != null && formData.listMandatoryRider.isNotEmpty()) {
                    viewModelImpl.siUsecase.saveRiders(
                        productType,
                        siNumber,
                        formData.listMandatoryRider,
                        true,
                    )
                } else {
                    Completable.complete()
                }

            val singleCompletableFund =
                if (formData.listSIInvestmentFund != null && formData.listSIInvestmentFund.isNotEmpty()) {
                    viewModelImpl.siUsecase.saveInvestmentFunds(siNumber, formData.listSIInvestmentFund)
                } else {
                    Completable.complete()
                }

            // andThen subscribes to the fund save only after the rider save completes, so a rider
            // error skips the fund save. onErrorReturn turns either error into a normal emission
            // rather than a stream error.
            singleCompletableRider.andThen(singleCompletableFund)
                .toSingle(SIProductInfoStateSupplier(intent, formData, siNumber))
                .onErrorReturn {
                    listOf(SIProductInfoState.CreateSIError(intent.latestSIFormData, failureMessage))
                }
        } else {
            Single.just(listOf<SIProductInfoState>(SIProductInfoState.CreateSIError(intent.latestSIFormData, failureMessage)))
        }
    }
}
