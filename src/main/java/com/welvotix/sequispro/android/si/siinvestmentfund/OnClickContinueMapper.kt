/*
 * Turns the sliders into saved funds on continue, and moves on only when
 * siUsecase.hasInvestmentFund accepts them.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.welvotix.sequispro.android.core.entity.SIFormData
import io.reactivex.rxjava3.functions.Function

internal class OnClickContinueMapper(private val viewModel: SIInvestmentFundViewModelImpl) : Function<SIInvestmentFundIntent, Any> {
    override fun apply(t: SIInvestmentFundIntent): Any {
        // Funds left at zero are dropped, and each kept step counts 5%, so progress 7 saves
        // percentage 35.
        val fundList = (t as SIInvestmentFundIntent.OnClickContinue).fundViewParams.filter {
            it.currentProgress > 0
        }.map {
            SIFormData.SIInvestmentFund(
                fundCode = it.fundCode,
                fundName = it.fundName,
                percentage = it.currentProgress * 5
            )
        }
        // Otherwise the remaining share is rebuilt with showError true, so its error text shows
        // unless the total is exactly 100%.
        return if (viewModel.siUsecase.hasInvestmentFund(fundList))
            listOf(SIInvestmentFundState.GoToNextScreen(t.passFormViewParam.passForm, fundList))
        else
            listOf(viewModel.buildRemainingPercentage(t.fundViewParams, true))
    }
}
