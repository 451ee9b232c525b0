package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * There is no Koin dependency; the only argument must come from the caller's parametersOf.
 */
val siCreateEditRiderModule =
    module {
        viewModel { params -> SICreateEditRiderViewModel(params[0]) }
    }
