package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenter
import com.welvotix.sequispro.android.notification.list.NotificationListPresenter
import org.koin.dsl.module

/**
 * Both read positional caller parameters, so parametersOf must pass them in constructor order.
 */
val notificationModule =
    module {
        factory<NotificationListPresenter> { KoinDefinitionDispatcher(1)(this, it) as NotificationListPresenter }
        factory<NotificationDetailPresenter> { KoinDefinitionDispatcher(2)(this, it) as NotificationDetailPresenter }
    }
