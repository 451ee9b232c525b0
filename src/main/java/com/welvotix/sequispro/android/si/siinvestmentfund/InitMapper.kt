package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.functions.Function

internal class InitMapper(private val viewModel: SIInvestmentFundViewModelImpl): Function<SIInvestmentFundIntent, Any> {
    override fun apply(t: SIInvestmentFundIntent): Any {
        val planResponse = (t as SIInvestmentFundIntent.Init).planResponse
        val fundList = t.fundList
        // With no available funds the list is empty and 100% remains.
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
                    t.passForm.result?.conclusion ?: "", t.passForm)),
            SIInvestmentFundState.ShowInvestment(fundSetting),
            viewModel.buildRemainingPercentage(fundSetting, false)
        )
    }
}
