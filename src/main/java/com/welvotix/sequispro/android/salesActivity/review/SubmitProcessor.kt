/*
 * Turns one submit intent into results, judging validity from the state snapshot the intent
 * carries. For a valid state it emits loading, then calls updateActivity and emits finished. Any
 * failure is handed to ErrorHandler.
 */
package com.welvotix.sequispro.android.salesActivity.review

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class SubmitProcessor(val viewModel: ReviewViewModel) : Function<ReviewIntent.Submit, Observable<out ReviewResult>> {
    override fun apply(submit: ReviewIntent.Submit): Observable<out ReviewResult> {
        val defaultApiCall = viewModel.useCase.updateActivity(
            submit.submitId,
            submit.state.status,
            submit.state.description
        )
            .toObservable()
            .map(FinishedMapper)

        // concat keeps the loading result ahead of the call's result, and subscribeOn runs the
        // whole sequence on the view model's scheduler.
        val firstObs: Observable<out ReviewResult> = Observable.concat(
            Observable.just(ReviewResult.UpdateLoading()),
            defaultApiCall as Observable<out ReviewResult>,
        )
            .subscribeOn(viewModel.scheduler)
            .onErrorResumeNext(ErrorHandler(viewModel))

        val justSubmit = Observable.just(ReviewResult.SubmitUpdate())

        // Without a valid status the form is only marked as submitted and nothing is sent.
        return if (submit.state.status.isBlank() || submit.state.errorStatus.isNotBlank()) {
            justSubmit
        } else {
            firstObs
        }

    }

}
