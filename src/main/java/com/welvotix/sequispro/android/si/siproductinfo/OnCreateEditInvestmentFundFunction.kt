package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.functions.Function
import rxext.just

/**
 * Turns an OnCreateEditInvestmentFund intent into a ShowInvestmentFund state. Any other intent
 * type throws ClassCastException at the cast.
 */
class OnCreateEditInvestmentFundFunction(
    private val viewModel: SIProductInfoViewModelImpl
) : Function<Any, Any> {
    override fun apply(intent: Any): Any {
        val onCreateEditInvestmentFund = intent as SIProductInfoIntent.OnCreateEditInvestmentFund
        val newParam: SIProductInfoInvestmentFundViewParam = viewModel.buildInvestmentFundParam(
            siPassForm = onCreateEditInvestmentFund.siPassForm,
            listSIInvestmentFund = onCreateEditInvestmentFund.listSIInvestmentFund
        )

        // Always reports the state as valid. Nothing checks the rebuilt param first.
        return SIProductInfoState.ShowInvestmentFund(
            isValid = true,
            newData = newParam
        ).just()
    }
}
