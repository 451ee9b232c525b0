/*
 * Registers a Koin factory for the top-up list view model: a new SIUnscheduledTopUpViewModelImpl
 * per request, with one by-type dependency.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpViewModelImpl
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpViewModel
import org.koin.dsl.module

val siUnscheduledTopUpModule =
    module {
        factory<SIUnscheduledTopUpViewModel> { SIUnscheduledTopUpViewModelImpl(get()) }
    }
