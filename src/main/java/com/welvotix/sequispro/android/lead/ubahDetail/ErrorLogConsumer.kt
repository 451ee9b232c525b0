/*
 * Logs each throwable it receives at error level through Timber.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }

}
