/*
 * Forwards every RxJava error it receives to the shared Logger instance.
 */
package com.welvotix.sequispro.android

import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.instance.logError(e)
    }
}
