/*
 * Turns an Init intent into a loading result that copies the intent's filters, then an InitResult
 * with the fetched types. The work runs on the view model's scheduler, and failures become
 * UpdateError.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitProcessor(
    private val viewModel: SQBoxViewModel
) : Function<SQBoxIntent.Init, Observable<SQBoxResult>> {
    override fun apply(initIntent: SQBoxIntent.Init): Observable<SQBoxResult> {
        // concat emits the loading result before the fetch is subscribed, so the reducer sets the
        // flag first. The error handler sits inside flatMap, so a failure ends only this run and
        // not the intent stream.
        return Observable.concat(
            Observable.just<SQBoxResult>(
                SQBoxResult.UpdateLoading(
                    search = initIntent.state.search,
                    attachment = initIntent.state.attachmentType,
                    type = initIntent.state.type
                )
            ),
            viewModel.sqBoxUseCase.getSQBoxTypes().toObservable().map(InitResultMapper)
        )
            .subscribeOn(viewModel.scheduler)
            .compose(viewModel.errorHandler)
    }

}
