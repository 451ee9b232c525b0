/*
 * Builds the stream for one reload request: an immediate StartLoading, then the usecase fetch for
 * the intent's period, mapped to a data, empty or error result.
 */
package com.welvotix.sequispro.android.incomestatement

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ReloadIndexDataMapper(
    private val viewModel: IncomeStatementIndexViewModelImpl,
) : Function<IncomeStatementIndexIntent, Observable<IncomeStatementIndexResult>> {
    override fun apply(intent: IncomeStatementIndexIntent): Observable<IncomeStatementIndexResult> {
        intent as IncomeStatementIndexIntent.ReloadIndexData

        // errorComposer here turns a fetch failure into ErrorRetry within this stream.
        val result =
            viewModel.usecase.getIncomeStatementIndex(intent.selectedPeriod)
                .subscribeOn(viewModel.scheduler)
                .toObservable()
                .map(ReloadResponseMapper)
                .compose(viewModel.errorComposer)

        // concat subscribes to the fetch only after StartLoading, so loading always precedes the
        // outcome.
        return Observable.concat(
            Observable.just(IncomeStatementIndexResult.StartLoading()),
            result,
        )
    }
}
