package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshNotificationMapper : Function<Pair<List<*>, *>, NewHomeResult> {
    override fun apply(t: Pair<List<*>, *>): NewHomeResult {
        // Only the pair's first element is used; the second is ignored.
        val (notifications) = t
        return NewHomeResult.FinishRefreshNotification(notifications)
    }
}
