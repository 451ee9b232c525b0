/*
 * Forwards the tapped notification to the reducer, which checks the payloads and picks the screen
 * to open; nothing here does I/O.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplOnClickNotificationItemMapper :
    Function<NewHomeIntent.OnClickNotificationItem, NewHomeResult> {
    override fun apply(t: NewHomeIntent.OnClickNotificationItem): NewHomeResult {
        val item = t
        return NewHomeResult.FinishOnClickNotificationItem(item.notificationShort)
    }
}
