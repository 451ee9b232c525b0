/*
 * Takes intents through dispatch into a PublishRelay and exposes them from listen as a stream of
 * state lists, after running them through InvestmentFundComposer. The mappers call back into its
 * siUsecase and buildRemainingPercentage.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SIInvestmentFundViewModelImpl(val resourceUsecase: ResourceUsecase, val siUsecase: SIUsecase): SIInvestmentFundViewModel {
    /**
     * onErrorReturn emits the ErrorMapper list and then completes, so a failure ends this stream.
     */
    override fun listen(): Observable<List<SIInvestmentFundState>> = intents.compose(InvestmentFundComposer(this, 3)).onErrorReturn(errorComposer) as Observable<List<SIInvestmentFundState>>

    override fun dispatch(intent: SIInvestmentFundIntent) {
        intents.accept(intent)
    }

    private val intents = PublishRelay.create<Any>()

    val onResultPassFormComposer = InvestmentFundSimpleComposer(2)

    val initComposer = InvestmentFundComposer(this, 2)

    val onClickBackComposer = InvestmentFundSimpleComposer(1)

    val onClickContinueComposer = InvestmentFundComposer(this, 1)

    // Each progress step stands for 5%.
    fun buildRemainingPercentage(listSIInvestmentFundViewParam: List<SIInvestmentFundViewParam>, showError: Boolean): SIInvestmentFundState.ShowRemainingPercentage {
        // Example: progress 4 and 10 give 70%, so remaining is 30 and the text shows 30%. Sums
        // above 100 give a negative value.
        val remaining = 100 - listSIInvestmentFundViewParam.sumOf { it.currentProgress * 5 }
        return SIInvestmentFundState.ShowRemainingPercentage(
            resourceUsecase.getFormattedString(R.string.your_current_allocation_plan, "$remaining%"),
            if (showError && remaining != 0) resourceUsecase.getString(R.string.invalid_investment_distribution) else ""
        )
    }

    private val errorComposer = ErrorMapper()

    val onPercentageChangeComposer = InvestmentFundComposer(this, 0)

    val onClickRepeatPassFormComposer = InvestmentFundSimpleComposer(0)

}
