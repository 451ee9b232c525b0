/*
 * Serves notification data to callers. Categories come from the server with a local inbox entry
 * placed first. Details, read marking, and paging go straight to the gateway.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.entity.NotificationDetail
import com.welvotix.sequispro.android.core.entity.NotificationShort
import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class NotificationUsecaseImpl(
    private val generalApiGateway: GeneralApiGateway,
    private val resourceUsecase: ResourceUsecase
) : NotificationUsecase {

    override fun getNotifications(): Single<List<NotificationCategory>> {
        return generalApiGateway.getNotificationCategories().map {
            // The inbox entry always comes first, so three server categories yield four entries.
            // Null server names become empty strings.
            listOf(getNotificationCategory()) + it.map {
                NotificationCategory(name = it.name ?: "", code = it.code)
            }
        }
    }

    /**
     * Built from a string resource with a null code, so its name follows the resource text.
     */
    override fun getNotificationCategory(): NotificationCategory {
        return resourceUsecase.getString(R.string.inbox_channel)
            .let {
                NotificationCategory(name = it, code = null)
            }
    }

    /**
     * The id may be null and is handed to the gateway unchanged.
     */
    override fun getNotificationDetail(id: String?): Single<NotificationDetail> {
        return generalApiGateway.getNotificationDetail(id)
    }

    override fun markNotificationRead(notificationId: String): Completable {
        return generalApiGateway.markNotificationRead(notificationId)
    }

    /**
     * page, size, and code are forwarded unchanged. The pair holds the page items and their
     * pagination info.
     */
    override fun getNotificationPage(page: Int, size: Int, code: String?): Single<Pair<List<NotificationShort>, PaginationInfo>> {
        return generalApiGateway.getNotifications(page, size, code)
    }

}
