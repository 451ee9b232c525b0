package com.welvotix.sequispro.android.core.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

object RxHelper {

    /**
     * Mengebalikan sebuah stream yang merupakan gabungan dari error stream
     * dan default value stream
     *
     */
    fun createErrorStream(
        th: Throwable,
        scheduler: Scheduler,
        errorObserver: (error: String) -> Any
    ): Observable<Any> {

        // errorObserver runs at once for the parsed error, while the stream is built rather than
        // on subscribe. After 5000 ms on the given scheduler it runs again with an empty string.
        return Observable.merge(
            listOf(
                // create error stream
                Observable.just(errorObserver(HttpUtil.toErrorReturn(th).error)),

                // default value
                Observable.just("")
                    .delay(5000, TimeUnit.MILLISECONDS, scheduler)
                    .map { errorObserver(it) }
            )
        )
    }

}
