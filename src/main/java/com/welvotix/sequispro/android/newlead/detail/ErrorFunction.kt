/*
 * Converts a failure into two results. An Error with the message from StringUtil.getErrorMessage
 * is emitted at once, and a HideError follows 5000 ms later on the computation scheduler, so the
 * reducer shows the snackbar message and then empties it.
 */
package com.welvotix.sequispro.android.newlead.detail

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object ErrorFunction: Function<Throwable, Observable<NewLeadDetailResult>> {
    override fun apply(throwable: Throwable): Observable<NewLeadDetailResult> {
        return Observable.merge(
            Observable.just(NewLeadDetailResult.HideError)
                .delay(5000, TimeUnit.MILLISECONDS, Schedulers.computation()),
            Observable.just(NewLeadDetailResult.Error(StringUtil.getErrorMessage(throwable))),
        )
    }
}
