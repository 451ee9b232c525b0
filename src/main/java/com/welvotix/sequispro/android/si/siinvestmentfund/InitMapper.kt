/*
 * Builds the first screen states from an Init intent: each fund the plan makes available becomes a
 * slider view param, preset from any matching saved fund, followed by the pass-form and
 * remaining-percentage states. A null fund list from the plan yields no sliders.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.functions.Function

internal class InitMapper(private val viewModel: SIInvestmentFundViewModelImpl): Function<SIInvestmentFundIntent, Any> {
    override fun apply(t: SIInvestmentFundIntent): Any {
        val planResponse = (t as SIInvestmentFundIntent.Init).siPlanResponse
        val fundList = t.listSIInvestmentFund
        val fundSetting = planResponse.availableInvestmentFunds?.map { fund ->
            val selectedFund = fundList.find { it.fundCode == fund.fundCode && !fund.fundCode.isNullOrEmpty() } ?: SIFormData.SIInvestmentFund()
            SIInvestmentFundViewParam(
                fund.fundName ?: "",
                fund.fundCode ?: "",
                (selectedFund.percentage ?: 0) / 5,
                20
            )
        }?: listOf()
        return listOf(
            SIInvestmentFundState.ShowPassForm(
                SIInvestmentFundPassFormViewParam(
                    t.siPassForm.result?.conclusion ?: "", t.siPassForm)),
            SIInvestmentFundState.ShowInvestment(fundSetting),
            viewModel.buildRemainingPercentage(fundSetting, false)
        )
    }
}
