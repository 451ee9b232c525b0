package com.welvotix.sequispro.android.notification.list

import androidx.paging.PagingSource.LoadResult
import com.welvotix.sequispro.android.NotificationListActivity
import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.entity.NotificationKey
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads the notification categories and, for a search, hands the screen a paging source whose
 * pages come from NotificationUsecase. Item clicks reach this presenter through ItemClickListener.
 */
class NotificationListPresenterImpl(
    val activity: NotificationListActivity,
    val notificationUsecase: NotificationUsecase,
    val notificationCheckerUsecase: NotificationCheckerUsecase,
    val disposables: CompositeDisposable,
) : NotificationListPresenter {

    val networkScheduler: Scheduler = Schedulers.io()
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()

    override fun getCategory(): NotificationCategory = notificationUsecase.notificationCategory

    /**
     * query is the category code to filter by; null lists every category.
     */
    override fun search(query: String?) {
        activity.startNotificationList(SqproPagingDataSource(NotificationPageLoader(this, query)))
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadList(): Single<List<NotificationCategory>> =
        notificationUsecase.notifications as Single<List<NotificationCategory>>

    /**
     * One page of notifications as list rows; a non-numeric next page ends the list.
     */
    @Suppress("UNCHECKED_CAST")
    fun toLoadResult(response: Any): LoadResult<Int, Any> {
        val (notifications, paginationInfo) = response as Pair<List<NotificationShort>, PaginationInfo>
        val callback = NotificationListViewParam.Callback(this)
        return LoadResult.Page(
            notifications.map { notification ->
                NotificationListViewParam(
                    notificationId = (notification.dataJsonV1[NotificationKey.KEY_NOTIFICATION_ID.value]
                        ?: notification.dataJson[NotificationKey.KEY_NOTIFICATION_ID.value])?.asString.orEmpty(),
                    title = notification.title,
                    message = notification.shortBody,
                    sentDate = notification.sentAt,
                    notificationCategory = NotificationCategory(
                        name = notification.categoryName.orEmpty(),
                        code = notification.categoryCode,
                    ),
                    dataJson = notification.dataJson,
                    dataJsonV1 = notification.dataJsonV1,
                    callback = callback,
                )
            },
            null,
            paginationInfo.nextPage.toIntOrNull(),
        )
    }
}
