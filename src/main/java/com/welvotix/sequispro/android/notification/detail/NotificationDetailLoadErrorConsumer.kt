package com.welvotix.sequispro.android.notification.detail

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed detail load goes to Timber.e only. showNotificationDetail is never called, so the view
 * gets no error state.
 */
class NotificationDetailLoadErrorConsumer : Consumer<Throwable> {

    companion object {
        val INSTANCE = NotificationDetailLoadErrorConsumer()
    }

    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
