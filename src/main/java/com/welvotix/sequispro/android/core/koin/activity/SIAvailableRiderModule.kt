package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderViewModelImpl
import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderViewModel
import org.koin.dsl.module

/**
 * Each instance keeps the params[0] it was created with.
 */
val siAvailableRiderModule =
    module {
        factory<SIAvailableRiderViewModel> { SIAvailableRiderViewModelImpl(get(), get()) }
    }
