/*
 * Refreshes the notification section. It emits StartRefreshNotification, calls getNotificationPage
 * with 1, 3 and null on the io scheduler, and keeps only the list part of the returned pair.
 * Failures become ErrorRefreshNotification.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplRefreshNotificationComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.RefreshNotification, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.RefreshNotification): Observable<NewHomeResult> {
        return with(viewModel) {
            notificationUsecase.getNotificationPage(1, 3, null)
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplRefreshNotificationMapper)
                .onErrorReturn(NewHomeViewModelImplRefreshNotificationError)
                .startWithItem(NewHomeResult.StartRefreshNotification)
        }
    }
}
