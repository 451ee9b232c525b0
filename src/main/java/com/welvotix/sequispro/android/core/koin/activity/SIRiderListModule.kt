package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siriderlist.SIRiderListViewModelImpl
import com.welvotix.sequispro.android.si.siriderlist.SIRiderListViewModel
import org.koin.dsl.module

/**
 * Each owner that injects it gets its own instance.
 */
val siRiderListModule =
    module {
        factory<SIRiderListViewModel> { SIRiderListViewModelImpl(get()) }
    }
