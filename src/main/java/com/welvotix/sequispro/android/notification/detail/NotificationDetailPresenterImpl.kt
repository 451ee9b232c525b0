/*
 * Loads one notification detail and shows it on NotificationDetailActivity. showDetail fetches by
 * messageId on the IO scheduler and delivers the result on the main thread to
 * NotificationDetailShowConsumer. Only after that consumer has run does
 * NotificationDetailMarkReadConsumer mark the notification read by notificationId. Failures are
 * logged by the shared error consumers.
 */
package com.welvotix.sequispro.android.notification.detail

import com.welvotix.sequispro.android.NotificationDetailActivity
import com.welvotix.sequispro.android.core.entity.NotificationDetail
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationDetailPresenterImpl(
    val notificationDetailView: NotificationDetailActivity,
    val usecase: NotificationUsecase,
    val disposable: CompositeDisposable
) : NotificationDetailPresenter {

    /**
     * Public so the consumers can reuse the same schedulers for the mark-read request.
     */
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val networkScheduler: Scheduler = Schedulers.io()

    override fun showDetail(notificationId: String, messageId: String) {
        val detailDisposable =
            (usecase.getNotificationDetail(messageId) as Single<NotificationDetail>)
                .subscribeOn(networkScheduler)
                .observeOn(mainScheduler)
                .doAfterSuccess(NotificationDetailMarkReadConsumer(notificationId, this))
                .subscribe(
                    NotificationDetailShowConsumer(this),
                    NotificationDetailLoadErrorConsumer.INSTANCE
                )
        disposable.add(detailDisposable)
    }
}
