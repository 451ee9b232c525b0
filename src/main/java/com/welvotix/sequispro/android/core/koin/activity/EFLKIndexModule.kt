package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexPresenter
import org.koin.dsl.module

val eflkIndexModule = module {
    // This does not depend on other modules, and each lookup yields a fresh presenter.
    factory<EFLKIndexPresenter> { FactoryDispatcher(19)(this, it) as EFLKIndexPresenter }
}
