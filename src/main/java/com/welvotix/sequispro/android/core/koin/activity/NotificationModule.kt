package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenter
import com.welvotix.sequispro.android.notification.list.NotificationListPresenter
import org.koin.dsl.module

/**
 * Both read positional caller parameters, so parametersOf must pass them in constructor order.
 */
val notificationModule =
    module {
        factory { params ->
            NotificationListPresenter(params[0])
        }
        factory { params ->
            NotificationDetailPresenter(get(), params[0], params[1])
        }
    }
