/*
 * Logs every error it receives from an RxJava stream through Timber.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.functions.Consumer

internal object FindLeadDetailErrorConsumer: Consumer<Throwable> {

    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }

}
