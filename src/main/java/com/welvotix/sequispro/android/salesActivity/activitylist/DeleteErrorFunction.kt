/*
 * Maps a failed delete to two results: the error text from HttpUtil at once, and a second error
 * result 5000 ms later.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.welvotix.sequispro.android.core.util.HttpUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

class DeleteErrorFunction(
    private val viewModel: ActivityListViewModel
) : Function<Throwable, ObservableSource<out ActivityListResult>> {
    override fun apply(t: Throwable): ObservableSource<out ActivityListResult> {
        val er = HttpUtil.toErrorReturn(t)
        // merge subscribes to both sources together. The first result is emitted immediately, and
        // the delayed one follows on the view model's scheduler, overwriting the state's error
        // field.
        return Observable.merge(
            listOf<Observable<ActivityListResult>>(
                Observable.just(ActivityListResult.UpdateErrorResult(er.error)),
                Observable.just("").delay(5000L, TimeUnit.MILLISECONDS, viewModel.scheduler).map(EmptyErrorMapper)
            )
        )
    }
}
