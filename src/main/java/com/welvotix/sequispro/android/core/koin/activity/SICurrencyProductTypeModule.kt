package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Recreated only when its owner's ViewModelStore is cleared, not on rotation.
 */
val siCurrencyProductTypeModule =
    module {
        viewModel { SICurrencyProductTypeViewModel(get()) }
    }
