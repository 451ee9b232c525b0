/*
 * Sends investment-fund intents down one of several pipelines chosen by `mode`. Modes 0, 1 and 2
 * cast every item to SIInvestmentFundIntent and turn it into a result through a mapper built
 * around the shared view model. Any other mode splits the stream by intent subtype, passes each
 * subtype through the matching composer held by that view model, and merges the outputs into one
 * stream.
 */
package com.welvotix.sequispro.android.si.siinvestmentfund

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class InvestmentFundComposer(
    private val viewModel: SIInvestmentFundViewModelImpl,
    private val mode: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (mode) {
        // cast makes a non-intent item fail the stream with a ClassCastException instead of
        // reaching the mapper.
        0 -> upstream.cast(SIInvestmentFundIntent::class.java).map(OnPercentageChangeMapper(viewModel))
        1 -> upstream.cast(SIInvestmentFundIntent::class.java).map(OnClickContinueMapper(viewModel))
        2 -> upstream.cast(SIInvestmentFundIntent::class.java).map(InitMapper(viewModel))
        else -> Observable.merge(
            listOf(
                upstream.ofType(SIInvestmentFundIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(SIInvestmentFundIntent.OnResultPassForm::class.java)
                    .compose(viewModel.onResultPassFormComposer),
                upstream.ofType(SIInvestmentFundIntent.OnClickContinue::class.java)
                    .compose(viewModel.onClickContinueComposer),
                upstream.ofType(SIInvestmentFundIntent.OnClickRepeatPassForm::class.java)
                    .compose(viewModel.onClickRepeatPassFormComposer),
                upstream.ofType(SIInvestmentFundIntent.OnPercentageChange::class.java)
                    .compose(viewModel.onPercentageChangeComposer),
                upstream.ofType(SIInvestmentFundIntent.OnClickBack::class.java)
                    .compose(viewModel.onClickBackComposer),
            )
        )
    }
}
