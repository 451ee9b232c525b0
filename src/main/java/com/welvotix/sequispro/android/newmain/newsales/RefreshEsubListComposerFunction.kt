/*
 * Reloads the Esub list. StartRefreshEsubList is emitted first, then getEsubList runs on
 * networkScheduler and the first element of its pair becomes FinishRefreshEsubList. onErrorReturn
 * turns any failure into ErrorRefreshEsubList, so the stream completes normally and the reducer
 * shows ErrorRetry for that list.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class RefreshEsubListComposerFunction(private val viewModel: NewSalesViewModelImpl) : Function<NewSalesIntent.RefreshEsubList, Observable<NewSalesResult>> {
    override fun apply(intent: NewSalesIntent.RefreshEsubList): Observable<NewSalesResult> {
        val load = viewModel.esubUsecase.getEsubList(
            null,
            1,
            "",
            3,
        )
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(FinishRefreshEsubListFunction)
            .onErrorReturn(ErrorRefreshEsubListFunction)

        return Observable.concat(
            Observable.just<NewSalesResult>(NewSalesResult.StartRefreshEsubList),
            load,
        )
    }
}
