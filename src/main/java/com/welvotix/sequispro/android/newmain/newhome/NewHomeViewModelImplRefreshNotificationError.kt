/*
 * Maps any failure to ErrorRefreshNotification, so no error message reaches the screen.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshNotificationError : Function<Throwable, NewHomeResult> {
    override fun apply(t: Throwable): NewHomeResult {
        return NewHomeResult.ErrorRefreshNotification
    }
}
