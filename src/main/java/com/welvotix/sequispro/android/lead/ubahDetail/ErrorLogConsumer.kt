package com.welvotix.sequispro.android.lead.ubahDetail

import logging.Logger2
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Only logs the throwable. It is neither rethrown nor turned into state.
        Logger2.instance.error(t)
    }

}
