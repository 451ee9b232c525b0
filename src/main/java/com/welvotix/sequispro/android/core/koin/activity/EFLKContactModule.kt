package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenter
import org.koin.dsl.module

val eflkContactModule = module {
    // The constructor takes no arguments, and each injection gets its own presenter.
    factory<EFLKContactPresenter> { FactoryDispatcher(8)(this, it) as EFLKContactPresenter }
}
