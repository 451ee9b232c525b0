package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.sicurrencyproducttype.SICurrencyProductTypeViewModel
import org.koin.dsl.module

/**
 * Each injection builds a new instance under the interface the screen injects.
 */
val siCurrencyProductTypeModule =
    module {
        factory<SICurrencyProductTypeViewModel> { KoinDefinitionDispatcher(9)(this, it) as SICurrencyProductTypeViewModel }
    }
