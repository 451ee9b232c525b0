/*
 * Handles a ClickDraft intent. It looks up the draft's form type by apply number on the network
 * scheduler, turns that into an activity class, and then turns the class into a GoToIndex state
 * list.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickDraftIntentMapper(
    private val viewModel: EsubListViewModelImpl
) : Function<EsubListIntent, Observable<Any>> {

    override fun apply(t: EsubListIntent): Observable<Any> {
        val clickDraft = t as EsubListIntent.ClickDraft

        return viewModel.esubUsecase
            .getEsubFormType(clickDraft.applyNumber)
            .map(ClickDraftActivityMapper(viewModel = viewModel))
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(ClickDraftStateMapper(draft = clickDraft))
            .compose(viewModel.errorComposer)
            .let {
                // Loading comes first. Errors are caught on the inner stream, so a failed lookup
                // emits an Error state and leaves the merged intent stream running.
                Observable.concat(
                    Observable.just(
                        listOf(EsubListState.Loading)
                    ),
                    it
                )
            }
    }
}
