/*
 * Used by SubmitProcessor's onErrorResumeNext, it replaces a failed submit stream with two
 * results. The first carries the error text that HttpUtil.toErrorReturn extracts. A later one
 * comes from EmptyErrorMapper and is delayed on the view model's scheduler. The reducer sets
 * loading to false for both.
 */
package com.welvotix.sequispro.android.salesActivity.review

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class ErrorHandler(private val viewModel: ReviewViewModel) :
    Function<Throwable, Observable<out ReviewResult>> {
    override fun apply(throwable: Throwable): Observable<out ReviewResult> {
        val er = HttpUtil.toErrorReturn(throwable)

        // Shows the server error, then clears it again after five seconds.
        return Observable.merge(
            listOf(
                Observable.just(
                    ReviewResult.UpdateErrorServer(er.error),
                ),
                Observable.just("")
                    .delay(5000, TimeUnit.MILLISECONDS, viewModel.scheduler)
                    .map(EmptyErrorMapper),
            ),
        )
    }
}
