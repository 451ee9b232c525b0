package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siriderlist.SIRiderListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Retained per ViewModelStore owner, so each owner gets its own instance.
 */
val siRiderListModule =
    module {
        viewModel { SIRiderListViewModel(get()) }
    }
