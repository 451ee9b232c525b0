package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * There are no caller parameters; the only argument is resolved by type.
 */
val siProductInfoModule =
    module {
        viewModel { SIProductInfoViewModel(get()) }
    }
