/*
 * Logs every error from the state stream at Timber's error level.
 */
package com.welvotix.sequispro.android.aep

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
