/*
 * Turns a failure from a load request into two results. First it emits an UpdateError carrying the
 * message that HttpUtil extracts from the throwable. Then, after a 3 millisecond timer on the
 * given scheduler, it emits a second UpdateError with an empty message, which resets the error in
 * the state.
 */
package com.welvotix.sequispro.android.erecruitment.list

import com.welvotix.sequispro.android.core.util.HttpUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

internal class ErrorResultFunction(private val scheduler: Scheduler) : Function<Throwable, ObservableSource<out ListResult>> {

    override fun apply(t: Throwable): ObservableSource<out ListResult> {
        val errorReturn = HttpUtil.toErrorReturn(t)
        return Observable.merge(Observable.just(ListResult.UpdateError(errorReturn.error)),
            Observable.timer(3, TimeUnit.MILLISECONDS, scheduler).map(ErrorDelayFunction))
    }
}
