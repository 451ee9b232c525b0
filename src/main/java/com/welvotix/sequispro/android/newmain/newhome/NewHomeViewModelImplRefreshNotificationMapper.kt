/*
 * Destructures only the first element of the returned pair and ignores the second. That list is
 * cast to NotificationShort items for FinishRefreshNotification.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.NotificationShort
import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshNotificationMapper : Function<Pair<List<*>, *>, NewHomeResult> {
    override fun apply(t: Pair<List<*>, *>): NewHomeResult {
        val (notifications) = t
        return NewHomeResult.FinishRefreshNotification(notifications as List<NotificationShort>)
    }
}
