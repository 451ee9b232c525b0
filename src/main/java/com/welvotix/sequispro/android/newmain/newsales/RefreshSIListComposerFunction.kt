/*
 * Reloads the SI list. StartRefreshSIList goes out first, so the reducer marks that list Loading.
 * getSIList then runs on networkScheduler, and its list becomes FinishRefreshSIList. onErrorReturn
 * turns any failure into ErrorRefreshSIList, so an error never ends this stream.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class RefreshSIListComposerFunction(private val viewModel: NewSalesViewModelImpl) : Function<NewSalesIntent.RefreshSIList, Observable<NewSalesResult>> {
    override fun apply(intent: NewSalesIntent.RefreshSIList): Observable<NewSalesResult> {
        val load = viewModel.siUsecase.getSIList()
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(FinishRefreshSIListFunction)
            .onErrorReturn(ErrorRefreshSIListFunction)

        return Observable.concat(
            Observable.just<NewSalesResult>(NewSalesResult.StartRefreshSIList),
            load,
        )
    }
}
