/*
 * Holds a push message's optional title and body together with the screen data parsed from its
 * payload.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.NotificationScreenData

data class FirebaseMessagingInfo(
        val title: String?,
        val body: String?,
        val notificationScreenData: NotificationScreenData
)
