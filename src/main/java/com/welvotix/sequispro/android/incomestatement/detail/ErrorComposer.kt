/*
 * Maps a failed request to results that the view model's error transformer puts in place of the
 * error, so the state stream keeps running.
 */
package com.welvotix.sequispro.android.incomestatement.detail

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

// Shows the error right away and hides it again after five seconds
internal object ErrorComposer : Function<Throwable, Observable<IncomeStatementDetailResult>> {
    /**
     * merge lets ErrorRetry, built from StringUtil's message for the throwable, reach the reducer
     * first, while HideError arrives about 5000 ms later on the io scheduler.
     */
    override fun apply(t: Throwable): Observable<IncomeStatementDetailResult> = Observable.merge(
        Observable.just(IncomeStatementDetailResult.HideError)
            .delay(5000L, TimeUnit.MILLISECONDS, Schedulers.io()),
        Observable.just(IncomeStatementDetailResult.ErrorRetry(StringUtil.getErrorMessage(t)))
    )
}
