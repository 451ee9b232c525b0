/*
 * Turns a failure into two results: an Error carrying the throwable's errorMessage at once, and a
 * HideError 5000 ms later on the computation scheduler. The reducer shows the message and then
 * clears it.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.util.errorMessage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object NewHomeViewModelImplErrorComposer : Function<Throwable, Observable<NewHomeResult>> {
    override fun apply(t: Throwable): Observable<NewHomeResult> {
        val receiveError = t
        val hideError = Observable.just<NewHomeResult>(NewHomeResult.HideError)
            .delay(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
        val newError = Observable.just<NewHomeResult>(NewHomeResult.Error(receiveError.errorMessage))
        return hideError.mergeWith(newError)
    }
}
