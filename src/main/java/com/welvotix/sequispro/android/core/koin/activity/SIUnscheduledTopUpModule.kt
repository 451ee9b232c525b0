package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.siunscheduledtopuplist.SIUnscheduledTopUpViewModel
import org.koin.dsl.module

/**
 * It has one by-type dependency, resolved when the owning screen first requests it.
 */
val siUnscheduledTopUpModule =
    module {
        factory<SIUnscheduledTopUpViewModel> { KoinDefinitionDispatcher(20)(this, it) as SIUnscheduledTopUpViewModel }
    }
