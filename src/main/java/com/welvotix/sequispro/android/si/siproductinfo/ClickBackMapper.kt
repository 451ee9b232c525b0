/*
 * Turns a back-click intent into one GoBack state. It rebuilds the product info from the last form
 * fields and keeps only the riders the use case accepts. It also copies the pass form and
 * investment funds from the fund view param into the latest form data.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.functions.Function

internal class ClickBackMapper constructor(
    private val viewModelImpl: SIProductInfoViewModelImpl,
) : Function<Any, Any> {
    override fun apply(any: Any): Any {
        // The cast throws ClassCastException for any other item, so this mapper must only receive
        // ClickBack intents.
        val clickBack = any as SIProductInfoIntent.ClickBack

        val previousSIProductInfo = viewModelImpl.buildProductInfo(clickBack.lastListFieldViewParam)
        // Only riders accepted by the use case go back into the form data
        val listSIRider =
            clickBack.listSIProductInfoRiderViewParam
                .filter { viewModelImpl.siUsecase.isRiderValid(it.siRider) }
                .map { it.siRider ?: SIFormData.SIRider() }
        val inv = clickBack.siProductInfoInvestmentFundViewParam

        val currentSIFormData =
            clickBack.latestSIFormData.copy(
                siProductInfo = previousSIProductInfo,
                siPassForm = inv.siPassForm,
                listMandatoryRider = listSIRider,
                listSIInvestmentFund = inv.listSIInvestmentFund,
            )

        return listOf(SIProductInfoState.GoBack(currentSIFormData, 0))
    }
}
