/*
 * Handles a reload intent like init: it emits Loading, refetches the top-ups on the network
 * scheduler and maps them through ReloadListMapper, leaving the original data untouched. Failures
 * become an Error state.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ReloadComposer(val viewModel: SIUnscheduledTopUpViewModelImpl) :
    Function<Any, Observable<Any>> {
    override fun apply(intent: Any): Observable<Any> {
        intent as SIUnscheduledTopUpIntent.Reload
        val reloadData = viewModel.usecase.getUnscheduledTopUps(intent.siNumber)
            .subscribeOn(viewModel.networkScheduler).toObservable().map(ReloadListMapper(viewModel))
            .compose(viewModel.errorComposer)
        return Observable.concat(Observable.just(listOf(SIUnscheduledTopUpState.Loading)), reloadData)
    }
}
