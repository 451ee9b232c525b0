package com.welvotix.sequispro.android.notification.detail

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed mark-read goes to Timber.e and nowhere else. No view method is called.
 */
class NotificationDetailMarkReadErrorConsumer : Consumer<Throwable> {

    companion object {
        val INSTANCE = NotificationDetailMarkReadErrorConsumer()
    }

    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
