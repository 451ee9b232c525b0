package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkPresenter
import org.koin.dsl.module

val eflkWorkModule = module {
    // The get() argument must have a definition in a loaded module when this is injected.
    factory<EFLKWorkPresenter> { FactoryDispatcher(22)(this, it) as EFLKWorkPresenter }
}
