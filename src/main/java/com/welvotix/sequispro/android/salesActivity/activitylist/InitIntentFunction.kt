/*
 * Loads the first page of activities for a lead and type, emitting a loading result first and then
 * the page.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class InitIntentFunction(
    private val viewModel: ActivityListViewModel
) : Function<ActivityListIntent.Init, ObservableSource<out ActivityListResult>> {
    override fun apply(t: ActivityListIntent.Init): ObservableSource<out ActivityListResult> {
        // This is the same use case call that NextIntentFunction makes, but with an empty string
        // in the position where that class passes t.next.
        val next = viewModel.useCase.createActivity("", t.typeCode, t.leadId).toObservable().map(InitResponseMapper(t))
        // onErrorReturn turns a failure into a single error result, so the outer merged stream
        // keeps running.
        return Observable.concat(
            Observable.just(ActivityListResult.UpdateLoadingResult(t.typeCode, t.typeName, t.leadId, t.leadName)),
            next
        ).onErrorReturn(InitErrorMapper).subscribeOn(viewModel.scheduler)
    }
}
