/*
 * RxJava error consumer that only passes each received throwable to Logger.error.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object OnCreateErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.error(throwable)
    }
}
