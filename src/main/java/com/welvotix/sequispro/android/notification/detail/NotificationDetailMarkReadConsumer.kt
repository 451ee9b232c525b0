/*
 * Runs after a notification detail loads and may start a mark-read request, whose subscription
 * goes into the presenter's CompositeDisposable.
 */
package com.welvotix.sequispro.android.notification.detail

import com.welvotix.sequispro.android.core.entity.NotificationDetail
import io.reactivex.rxjava3.functions.Consumer

class NotificationDetailMarkReadConsumer(
    val notificationId: String,
    val presenter: NotificationDetailPresenterImpl
) : Consumer<NotificationDetail> {

    override fun accept(detail: NotificationDetail) {
        // Skipped when notificationId is empty or the detail already has a readAt value; success
        // is ignored and errors are only logged.
        if (notificationId.isNotEmpty() && detail.readAt.isEmpty()) {
            presenter.disposable.add(
                presenter.usecase.markNotificationRead(notificationId)
                    .subscribeOn(presenter.networkScheduler)
                    .observeOn(presenter.mainScheduler)
                    .subscribe({}, NotificationDetailMarkReadErrorConsumer.INSTANCE)
            )
        }
    }
}
