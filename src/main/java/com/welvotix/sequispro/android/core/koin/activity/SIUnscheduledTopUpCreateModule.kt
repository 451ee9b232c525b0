/*
 * Registers a Koin factory for the top-up creation view model; each request gets a new instance
 * with its three arguments resolved by type.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateViewModelImpl
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateViewModel
import org.koin.dsl.module

val siUnscheduledTopUpCreateModule =
    module {
        factory<SIUnscheduledTopUpCreateViewModel> { SIUnscheduledTopUpCreateViewModelImpl(get(), get(), get()) }
    }
