/*
 * Rx error handler that logs every throwable it receives as a Timber warning.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object ListenErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.w(t)
    }
}
