/*
 * Turns a push message's data map into FirebaseMessagingInfo. Gson serialises the map to JSON, and
 * the notification checker parses that JSON into screen data. Any exception raised along the way
 * is logged, and the default screen data is used instead.
 */
package com.welvotix.sequispro.android.core.usecase

import com.google.gson.Gson
import com.welvotix.sequispro.android.core.entity.NotificationScreenData
import timber.log.Timber

class FirebaseMessagingUsecaseImpl(
        private val notificationCheckerUsecase: NotificationCheckerUsecase
) : FirebaseMessagingUsecase {
    override fun buildMessagingInfo(data: Map<*, *>, title: String?, body: String?): FirebaseMessagingInfo {
        var screenData = NotificationScreenData()

        try {
            val jsonObject = Gson().toJsonTree(data).asJsonObject
            val dataJson = Gson().toJson(jsonObject)
            // A null result from the checker keeps the default NotificationScreenData created
            // above.
            screenData = notificationCheckerUsecase.check(dataJson) ?: screenData
        } catch (e: Exception) {
            Timber.e(e)
        }

        return FirebaseMessagingInfo(title, body, screenData)
    }
}
