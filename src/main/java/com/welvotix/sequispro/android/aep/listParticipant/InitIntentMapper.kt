/*
 * Turns an Init intent into a stream that first emits UpdateLoading, then fetches the participants
 * for the intent's branch code and maps them to an UpdateList result.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitIntentMapper(val viewModel: ListParticipantViewModelImpl): Function<ListParticipantIntent.Init, Observable<ListParticipantResult>>
{
    override fun apply(t: ListParticipantIntent.Init): Observable<ListParticipantResult>
    {
        // concat makes the loading result always come before the list. onErrorReturn replaces a
        // failure with one UpdateError and ends this stream, and all of the work runs on the view
        // model's scheduler.
        return Observable
            .concat<ListParticipantResult>(
                Observable.just(ListParticipantResult.UpdateLoading()),
                viewModel.useCase.getListParticipant(t.branchCode).toObservable()
                    .map(InitListMapper(t))
            )
            .onErrorReturn(ErrorMapper)
            .subscribeOn(viewModel.scheduler)
    }
}
