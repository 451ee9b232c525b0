package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeViewModel
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeViewModelImpl
import org.koin.dsl.module

/**
 * Each injection builds a new instance under the interface the screen injects.
 */
val siCurrencyProductTypeModule =
    module {
        factory<SICurrencyProductTypeViewModel> { SICurrencyProductTypeViewModelImpl(get()) }
    }
