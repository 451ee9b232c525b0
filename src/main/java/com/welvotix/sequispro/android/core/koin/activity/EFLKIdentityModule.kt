package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenter
import org.koin.dsl.module

val eflkIdentityModule = module {
    // A new presenter is built per request, and nothing is injected into it.
    factory<EFLKIdentityPresenter> { FactoryDispatcher(18)(this, it) as EFLKIdentityPresenter }
}
