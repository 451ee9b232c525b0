/*
 * Replaces a failed stream with two results: Error with the message StringUtil builds from the
 * throwable, and HideError 5000 ms later on the computation scheduler, which clears that message
 * in state.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object ErrorComposer : Function<Throwable, ObservableSource<NewLeadBasicInfoResult>> {

    override fun apply(t: Throwable): ObservableSource<NewLeadBasicInfoResult> {
        val mainResult = NewLeadBasicInfoResult.Error(
            errorMessage = StringUtil.getErrorMessage(t)
        )

        // The undelayed Error is emitted first, so scan always sees Error before HideError.
        return Observable.merge(
            Observable.just(NewLeadBasicInfoResult.HideError)
                .delay(5000, TimeUnit.MILLISECONDS, Schedulers.computation()),
            Observable.just(mainResult),
        )
    }
}
