/*
 * Turns an OnCreateEditInvestmentFund intent into a one-item list holding a ShowInvestmentFund
 * state with show set, using a view param the view model builds from the intent's form and fund
 * list; any other input type fails the cast with ClassCastException.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.functions.Function

class OnCreateEditInvestmentFundFunction(
    private val viewModel: SIProductInfoViewModelImpl
) : Function<Any, Any> {
    override fun apply(intent: Any): Any {
        val onCreateEditInvestmentFund = intent as SIProductInfoIntent.OnCreateEditInvestmentFund
        val newParam: SIProductInfoInvestmentFundViewParam = viewModel.buildInvestmentFundParam(
            form = onCreateEditInvestmentFund.siPassForm,
            listSII = onCreateEditInvestmentFund.listSIInvestmentFund
        )

        return listOf(SIProductInfoState.ShowInvestmentFund(
            show = true,
            siProductInfoInvestmentFundViewParam = newParam
        ))
    }
}
