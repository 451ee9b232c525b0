package com.welvotix.sequispro.android.si.siinvestmentfund

import relay.IntentRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SIInvestmentFundViewModelImpl(val resourceUsecase: ResourceUsecase, val siUsecase: SIUsecase): SIInvestmentFundViewModel {
    override fun listen(): Observable<Any> = intents.compose(onResultPassFormComposer)

    override fun dispatch(intent: SIInvestmentFundIntent) {
        intents.accept(intent)
    }

    private val intents = IntentRelay<SIInvestmentFundIntent>()

    private val onResultPassFormComposer = compose<SIInvestmentFundIntent.OnResultPassForm, Any>{
        it.switchMap(defaultStartsWith(OnResultPassFormMapper))
    }

    /**
     * Init and continue run their mapping on the io scheduler.
     */
    private val initComposer = compose<SIInvestmentFundIntent.Init, Any> { intent -> intent.switchMap(
        InitMapper(this)
    ).subscribeOn(Schedulers.io()) }

    private val onClickBackComposer = compose<SIInvestmentFundIntent.OnClickBack, Any> { it.map(
        OnClickBackMapper
    ) }

    private val onClickContinueComposer = compose<SIInvestmentFundIntent.OnClickContinue, Any> { intent -> intent.switchMap(OnClickContinueMapper(this)).subscribeOn(Schedulers.io()) }

    // Each progress step stands for 5%.
    fun buildRemainingPercentage(listSIInvestmentFundViewParam: List<SIInvestmentFundViewParam>, showError: Boolean): SIInvestmentFundState.ShowRemainingPercentage {
        // Example: progress 8 and 6 give 40% + 30%, leaving 30. The result goes negative if the
        // steps sum past 20.
        val remaining = 100 - listSIInvestmentFundViewParam.sumOf { it.currentProgress * 5 }
        // The error text appears only when requested and the total is not exactly 100%. Otherwise
        // it is empty.
        return SIInvestmentFundState.ShowRemainingPercentage(
            resourceUsecase.getFormattedString(R.string.your_current_allocation_plan, "$remaining%"),
            if (showError && remaining != 0) resourceUsecase.getString(R.string.invalid_investment_distribution) else ""
        )
    }

    private val errorComposer = compose<Throwable, Any> { intent -> intent.map(ErrorMapper()) }

    private val onPercentageChangeComposer = compose<SIInvestmentFundIntent.OnPercentageChange, Any> { intent -> intent.switchMap(OnPercentageChangeMapper(this)) }

    private val onClickRepeatPassFormComposer = compose<SIInvestmentFundIntent.OnClickRepeatPassForm, Any>  { it.map(OnClickRepeatPassFormMapper) }

}
