/*
 * Turns a thrown error into a short stream of results for the state pipeline. The message comes
 * from HttpUtil.toErrorReturn, and the follow-up result comes from ErrorAfterDelay.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.util.HttpUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

internal class ErrorToStateMapper(private val viewModel: EditDetailViewModelImpl): Function<Throwable, ObservableSource<DetailEditResult>> {
    override fun apply(t: Throwable): ObservableSource<DetailEditResult> {
        // Because concat subscribes to the timer only after the first result, the 1500 ms delay
        // starts after the message is emitted. The timer runs on the view model's ioScheduler.
        val er = HttpUtil.toErrorReturn(t)
        // Emits the error message, then an empty error once the timer fires
        return Observable.concat(
            Observable.just(DetailEditResult.UpdateError(er.error)),
            Observable.timer(1500, TimeUnit.MILLISECONDS, viewModel.ioScheduler)
                .map(ErrorAfterDelay)
        )
    }

}
