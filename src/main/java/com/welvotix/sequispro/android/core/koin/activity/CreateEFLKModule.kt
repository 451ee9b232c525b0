package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenter
import org.koin.dsl.module

val createEflkModule = module {
    // Its one dependency must be defined in some loaded module, or resolution fails.
    factory<CreateEFLKPresenter> { FactoryDispatcher(2)(this, it) as CreateEFLKPresenter }
}
