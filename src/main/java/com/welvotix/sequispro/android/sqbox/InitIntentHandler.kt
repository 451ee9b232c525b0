/*
 * Handles an Init intent. It emits UpdateLoading first, then loads the box by its code and emits
 * UpdateResponse; errors become UpdateError.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class InitIntentHandler(private val viewModel: SQBoxDetailViewModel) : Function<Any, Observable<SQBoxDetailResult>> {
    override fun apply(t: Any): Observable<SQBoxDetailResult> {
        val intent = t as SQBoxDetailIntent.Init
        val sqBox = viewModel.sqBoxUseCase.getSQBoxByCode(intent.id)
                .toObservable()
                .map(ToUpdateResponse.instance)
        // concat keeps the loading result ahead of the response. errorHandler covers both, and
        // subscribeOn moves the subscription onto the view model's scheduler.
        return Observable.concat(Observable.just<SQBoxDetailResult>(SQBoxDetailResult.UpdateLoading()),
                sqBox)
                .compose(viewModel.errorHandler)
                .subscribeOn(viewModel.scheduler)
    }
}
