package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.silist.SIListViewModel
import org.koin.dsl.module

/**
 * The single dependency is looked up by type when the ViewModel is created.
 */
val siListModule =
    module {
        factory<SIListViewModel> { KoinDefinitionDispatcher(13)(this, it) as SIListViewModel }
    }
