/*
 * Loads the plan list for a Reload intent. It picks the traditional or unit-link request from the
 * form's product type and uses the form's currency, then streams Loading followed by the mapped
 * result.
 */
package com.welvotix.sequispro.android.si.sichooseplan

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ReloadMapper(
    private val viewModel: SIChoosePlanViewModelImpl,
) : Function<SIChoosePlanIntent, Observable<Any>> {

    override fun apply(srcIntent: SIChoosePlanIntent): Observable<Any> {

        val intent = srcIntent as SIChoosePlanIntent.Reload

        val data = intent.formData
        val currency = data.currency
        val productType = data.productType

        // A missing currency or product type skips the request and yields an error Single, which
        // ReloadErrorMapper turns into ServerError.
        val source: Single<List<SIPlanResponse>> = if (currency != null && productType != null) {
            when (productType) {
                ProductType.TRADITIONAL -> viewModel.siUsecase.getTraditionalPlans(currency)
                ProductType.UNIT_LINK -> viewModel.siUsecase.getUnitLinkPlans(currency)
            }
        } else {
            val e = Throwable("Invalid productType/currency")
            Single.error(e)
        }

        // concat emits Loading before any result. The request runs on the view model's scheduler,
        // and a failure becomes a ServerError item instead of an error that ends the stream.
        return Observable.concat(
            Observable.just(listOf(SIChoosePlanState.Loading)),
            source
                .subscribeOn(viewModel.scheduler)
                .toObservable()
                .map(ReloadResponseMapper(viewModel, intent))
                .onErrorReturn(ReloadErrorMapper),
        )
    }
}
