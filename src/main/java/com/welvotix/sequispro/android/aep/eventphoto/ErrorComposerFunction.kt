/*
 * Replaces a failed request with two results: an Error carrying the message from
 * StringUtil.getErrorMessage, emitted immediately, and HideError 5000 ms later on the computation
 * scheduler. Merging lets the error show at once while the delayed clear runs on its own.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal object ErrorComposerFunction : Function<Throwable, Observable<EventPhotoReviewResult>> {
    override fun apply(error: Throwable): Observable<EventPhotoReviewResult> {
        return Observable.merge(
                // make sure we remove the error after some time
                Observable.just(EventPhotoReviewResult.HideError)
                        .delay(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()),
                Observable.just(EventPhotoReviewResult.Error(StringUtil.getErrorMessage(error)))
        )
    }
}
