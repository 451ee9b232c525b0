package com.welvotix.sequispro.android.newlead.selfdata

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * A failed load or save becomes the server's message over the form, hidden again after five seconds (ErrorComposer).
 */
object ErrorMapper : Function<Throwable, ObservableSource<Any>> {
    override fun apply(t: Throwable): ObservableSource<Any> = Observable.merge(
        Observable.just(NewLeadSelfDataResult.HideError).delay(5000, TimeUnit.MILLISECONDS, Schedulers.computation()),
        Observable.just(NewLeadSelfDataResult.Error(StringUtil.getErrorMessage(t))),
    )
}
