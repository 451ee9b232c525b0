/*
 * Handles a delete intent by emitting a loading result at once, then a finish-delete result when
 * the use case's delete succeeds.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DeleteActFunction(
    private val viewModel: ActivityListViewModel
) : Function<ActivityListIntent.DeleteAct, ObservableSource<out ActivityListResult>> {

    override fun apply(t: ActivityListIntent.DeleteAct): ObservableSource<out ActivityListResult> {
        val next = viewModel.useCase.deleteActivity(t.id).toObservable().map(DeleteSuccessMapper)
        // concat keeps loading ahead of the outcome. On failure, DeleteErrorFunction replaces the
        // stream, and the loading result already emitted still stands.
        return Observable.concat(
            Observable.just(ActivityListResult.UpdateLoadingResult(t.typeCode, t.typeName, t.leadId, t.leadName)),
            next
        ).onErrorResumeNext(DeleteErrorFunction(viewModel)).subscribeOn(viewModel.scheduler)
    }
}
