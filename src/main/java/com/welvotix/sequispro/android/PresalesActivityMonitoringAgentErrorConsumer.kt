/*
 * RxJava error sink that logs each throwable through Timber and does not rethrow it.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object PresalesActivityMonitoringAgentErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
