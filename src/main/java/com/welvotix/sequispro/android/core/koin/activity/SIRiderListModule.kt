package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListViewModel
import org.koin.dsl.module

/**
 * Each owner that injects it gets its own instance.
 */
val siRiderListModule =
    module {
        factory<SIRiderListViewModel> { KoinDefinitionDispatcher(18)(this, it) as SIRiderListViewModel }
    }
