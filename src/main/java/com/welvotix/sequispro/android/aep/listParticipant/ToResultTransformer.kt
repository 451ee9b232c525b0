/*
 * Splits the shared intent stream by intent type and merges the results of each type back into one
 * stream for the reducer. Init intents go through the view model's initProcessor, which loads data
 * on the view model's scheduler. Every other type maps directly to exactly one result.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ToResultTransformer(val viewModel: ListParticipantViewModelImpl)
    : Function<Observable<ListParticipantIntent>, Observable<ListParticipantResult>>
{
    override fun apply(t: Observable<ListParticipantIntent>): Observable<ListParticipantResult>
    {
        // An intent type without a branch here is silently dropped, so a new ListParticipantIntent
        // subtype needs its own ofType line.
        return Observable.merge(
            listOf(
                t.ofType(ListParticipantIntent.Init::class.java)
                    .compose(viewModel.initProcessor),
                t.ofType(ListParticipantIntent.Selected::class.java)
                    .map(SelectedMapper),
                t.ofType(ListParticipantIntent.HeaderSelected::class.java)
                    .map(HeaderSelectedMapper),
                t.ofType(ListParticipantIntent.UpdateListType::class.java)
                    .map(UpdateListTypeMapper),
                t.ofType(ListParticipantIntent.SelectAll::class.java)
                    .map(SelectAllMapper),
                t.ofType(ListParticipantIntent.UpdateSearch::class.java)
                    .map(UpdateSearchMapper)
            )
        )
    }
}
