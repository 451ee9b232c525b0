package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.choosesearch.ChooseSearchViewModel
import org.koin.dsl.module

val chooseSearchModule = module {
    // Both get() calls resolve by constructor parameter type, and a missing definition throws at
    // injection.
    factory<ChooseSearchViewModel> { FactoryDispatcher(1)(this, it) as ChooseSearchViewModel }
}
