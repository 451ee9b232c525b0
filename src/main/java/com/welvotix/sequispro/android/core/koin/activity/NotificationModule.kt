/*
 * Registers two Koin factories, one per notification screen. Each builds a new presenter from the
 * activity the caller passes through parametersOf, and hands the presenter that activity's
 * disposables.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.NotificationDetailActivity
import com.welvotix.sequispro.android.NotificationListActivity
import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenter
import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenterImpl
import com.welvotix.sequispro.android.notification.list.NotificationListPresenter
import com.welvotix.sequispro.android.notification.list.NotificationListPresenterImpl
import org.koin.dsl.module

val notificationModule =
    module {
        // Besides the activity, the list presenter takes two dependencies resolved by type.
        factory<NotificationListPresenter> { (activity: NotificationListActivity) ->
            NotificationListPresenterImpl(activity, get(), get(), activity.disposables)
        }
        // The detail factory takes only one dependency resolved by type.
        factory<NotificationDetailPresenter> { (activity: NotificationDetailActivity) ->
            NotificationDetailPresenterImpl(activity, get(), activity.disposables)
        }
    }
