/*
 * Applies one slider move. The fund whose code matches takes the new step, capped so that all
 * funds sum to at most 100%. The updated list and the remaining share are then emitted.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import io.reactivex.rxjava3.functions.Function

internal class OnPercentageChangeMapper(private val viewModel: SIInvestmentFundViewModelImpl) : Function<SIInvestmentFundIntent, Any> {
    override fun apply(t: SIInvestmentFundIntent): Any {
        val input = t as SIInvestmentFundIntent.OnPercentageChange
        val multiplyBy = 5
        val currentValue = input.progress * multiplyBy
        val fundList = input.fundViewParams.toMutableList()
        // An empty fundCode never matches, so index stays -1 and the copied list goes out
        // unchanged.
        val index = input.fundViewParams.indexOfFirst { it.fundCode == input.fundCode && input.fundCode.isNotEmpty() }
        val total = input.fundViewParams.sumOf { fund -> if (fund.fundCode == input.fundCode) 0 else fund.currentProgress * multiplyBy }
        val totalOfCurrent = input.fundViewParams.sumOf { fund -> if (fund.fundCode == input.fundCode) currentValue else fund.currentProgress * multiplyBy }
        // Cap the changed fund so the overall total does not exceed 100%.
        if (index >= 0)
            // Example: the other funds hold 60% and progress 10 gives 50%, so the total of 110
            // exceeds 100 and the fund gets (100-60)/5 = 8 steps.
            fundList[index] = fundList[index].copy(currentProgress = (if (totalOfCurrent > 100) 100 - total else currentValue) / multiplyBy)
        return listOf(SIInvestmentFundState.ShowInvestment(fundList), viewModel.buildRemainingPercentage(fundList, false))
    }
}
