/*
 * Handles a ClickNotCompleted intent. It fetches the form type by apply number on the network
 * scheduler, maps it to a form activity class, and wraps that class in a GoToNotCompletedDetail
 * state.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickNotCompletedIntentMapper(
    private val viewModel: EsubListViewModelImpl
) : Function<EsubListIntent, Observable<Any>> {

    override fun apply(t: EsubListIntent): Observable<Any> {
        val completed = t as EsubListIntent.ClickNotCompleted

        return viewModel.esubUsecase
            .getEsubFormType(completed.applyNumber)
            .map(ClickNotCompletedActivityMapper(viewModel = viewModel))
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(ClickNotCompletedStateMapper(completed = completed))
            .compose(viewModel.errorComposer)
            .let {
                // Loading is emitted before the lookup starts. Because errorComposer sits on this
                // inner chain, a failure becomes an Error state and does not end the intent
                // stream.
                Observable.concat(
                    Observable.just(
                        listOf(EsubListState.Loading)
                    ),
                    it
                )
            }
    }
}
