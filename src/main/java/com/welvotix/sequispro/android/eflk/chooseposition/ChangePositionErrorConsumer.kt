/*
 * Error handler for an RxJava stream that logs the Throwable and its stack trace through Timber.
 */
package com.welvotix.sequispro.android.eflk.chooseposition

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

internal class ChangePositionErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        // Always throws a NullPointerException after logging
        throw NullPointerException()
    }
}
