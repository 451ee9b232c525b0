/*
 * Turns a failure into two results. An Error with the text from StringUtil.getErrorMessage goes
 * out at once, and a HideError follows five seconds later on the computation scheduler, so the
 * reducer shows the message and then clears it.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ErrorResultMapper: Function<Throwable, Observable<NewLeadWorkResult>> {

    override fun apply(t: Throwable): Observable<NewLeadWorkResult> {
        // merge lets the immediate Error go out while the delayed HideError is still pending.
        return Observable.merge(
                Observable.just(
                        NewLeadWorkResult.HideError
                ).delay(
                        5 * 1000L,
                        TimeUnit.MILLISECONDS,
                        Schedulers.computation()
                ),
                Observable.just(
                        NewLeadWorkResult.Error(
                                StringUtil.getErrorMessage(
                                        throwable = t
                                )
                        )
                )
        )
    }

}
