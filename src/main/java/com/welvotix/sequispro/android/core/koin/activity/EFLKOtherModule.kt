package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherPresenter
import org.koin.dsl.module

val eflkOtherModule = module {
    // The dependency is resolved at injection time, not when the module loads.
    factory<EFLKOtherPresenter> { FactoryDispatcher(20)(this, it) as EFLKOtherPresenter }
}
