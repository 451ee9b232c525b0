/*
 * Replaces a failed init or save stream with two results: the error text at once, and an empty
 * error three seconds later. The failure thus shows briefly while the outer intent loop carries
 * on.
 */
package com.welvotix.sequispro.android.aep.createEvent

import io.reactivex.rxjava3.core.Observable

// Emits the error message, then clears it again after the timer fires.
internal class ErrorRetryStep internal constructor(private val viewModel: CreateEventViewModelImpl) : io.reactivex.rxjava3.functions.Function<Throwable, io.reactivex.rxjava3.core.ObservableSource<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult>> {
    override fun apply(error: Throwable) : Observable<CreateEventResult> {
        // The error field of what toErrorReturn returns becomes the message shown in the state.
        val er = com.welvotix.sequispro.android.core.util.HttpUtil.toErrorReturn(error)
        return io.reactivex.rxjava3.core.Observable.concat(
            io.reactivex.rxjava3.core.Observable.just(com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateError(er.error)),
            io.reactivex.rxjava3.core.Observable.timer(3000L,
                java.util.concurrent.TimeUnit.MILLISECONDS,
                viewModel.scheduler
            )
                .map(com.welvotix.sequispro.android.aep.createEvent.DelayedErrorMapper.Companion.instance)
        )
    }
}
