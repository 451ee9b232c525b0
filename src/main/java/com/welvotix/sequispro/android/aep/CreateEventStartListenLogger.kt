/*
 * Logs any error that reaches the fragment's state subscription through Timber.
 */
package com.welvotix.sequispro.android.aep

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class CreateEventStartListenLogger: Consumer<Throwable> {

    override fun accept(value: Throwable) {
        Timber.e(value)
    }
}
