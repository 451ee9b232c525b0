package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sipassform.SIPassFormViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Using viewModel rather than factory keeps its state across configuration changes.
 */
val siPassFormModule =
    module {
        viewModel { SIPassFormViewModel(get()) }
    }
