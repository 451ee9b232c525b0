package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenter
import org.koin.dsl.module

val eflkFamilyModule = module {
    // Both get() calls are typed by the constructor parameters, so their order follows the
    // constructor.
    factory<EFLKFamilyPresenter> { FactoryDispatcher(15)(this, it) as EFLKFamilyPresenter }
}
