/*
 * Turns a click on the investment fund section into a single navigation state for the pass form
 * switcher, carrying the current pass form, policy holder, plan response and chosen funds.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.functions.Function

internal class ClickInvestmentFundComposerFunction(
    private val viewModel: SIProductInfoViewModelImpl
) : Function<SIProductInfoIntent, List<SIProductInfoState>> {
    /**
     * A null pass form becomes an empty SIPassForm and a null fund list an empty list, while
     * startPassForm is decided from the original, possibly null, pass form.
     */
    override fun apply(intent: SIProductInfoIntent): List<SIProductInfoState> {
        intent as SIProductInfoIntent.ClickInvestmentFund

        // go to investment fund page
        return listOf(
            SIProductInfoState.GoToInvestmentPassFormSwitcher(
                siPassForm = intent.siProductInfoInvestmentFundViewParam.siPassForm
                    ?: SIFormData.SIPassForm(),
                siPolicyHolder = intent.latestSIFormData.siPolicyHolder,
                siPlanResponse = intent.latestSIFormData.siPlanResponse,
                listSIInvestmentFund = intent.siProductInfoInvestmentFundViewParam.listSIInvestmentFund
                    ?: emptyList(),
                startPassForm = viewModel.siUsecase.isPassFormEmpty(
                    intent.siProductInfoInvestmentFundViewParam.siPassForm
                )
            )
        )
    }
}
