/*
 * Turns a loaded NotificationDetail into a NotificationDetailViewParam and binds it on the
 * presenter's view: body becomes message, and sentAt is formatted twice, by
 * DateUtil.formatDateTime with a day-month-year pattern for date and by DateUtil.getTimeHHmm for
 * time.
 */
package com.welvotix.sequispro.android.notification.detail

import com.welvotix.sequispro.android.core.entity.NotificationDetail
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.functions.Consumer

class NotificationDetailShowConsumer(
    val presenter: NotificationDetailPresenterImpl
) : Consumer<NotificationDetail> {

    override fun accept(detail: NotificationDetail) {
        presenter.notificationDetailView.bindDetail(
            NotificationDetailViewParam(
                title = detail.title,
                message = detail.body,
                date = DateUtil.formatDateTime(
                    2,
                    detail.sentAt,
                    "dd MMM YYYY"
                ),
                time = DateUtil.getTimeHHmm(detail.sentAt),
                notificationCategory = detail.notificationCategory
            )
        )
    }
}
