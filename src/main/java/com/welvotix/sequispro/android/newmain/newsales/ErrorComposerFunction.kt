/*
 * Turns a stream failure into a pair of results. Error, carrying the throwable's message, is
 * emitted at once. HideError follows 5000 ms later on the computation scheduler, so the reducer
 * shows the message and then clears it.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.util.getErrorMessage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal object ErrorComposerFunction : Function<Throwable, Observable<NewSalesResult>> {
    override fun apply(
        error: Throwable
    ): Observable<NewSalesResult> {
        // merge subscribes to both sources together. Error, listed second, therefore arrives first
        // and HideError comes 5 s later. Using concat in this order would emit HideError first.
        return Observable.merge(
            Observable.just<NewSalesResult>(NewSalesResult.HideError)
                .delay(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()),
            Observable.just<NewSalesResult>(NewSalesResult.Error(error.getErrorMessage()))
        )
    }
}
