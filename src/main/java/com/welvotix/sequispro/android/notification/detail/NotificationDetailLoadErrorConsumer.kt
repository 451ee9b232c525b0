package com.welvotix.sequispro.android.notification.detail

import ca.d_2
import io.reactivex.rxjava3.functions.Consumer

/**
 * A failed detail load goes to d_2.a.c only. showNotificationDetail is never called, so the view
 * gets no error state.
 */
class NotificationDetailLoadErrorConsumer : Consumer<Throwable> {

    companion object {
        val INSTANCE = NotificationDetailLoadErrorConsumer()
    }

    override fun accept(error: Throwable) {
        d_2.a.c(error)
    }
}
