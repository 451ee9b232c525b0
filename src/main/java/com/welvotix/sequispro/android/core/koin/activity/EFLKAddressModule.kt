package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenter
import org.koin.dsl.module

val eflkAddressModule = module {
    // This needs no other definitions, so it resolves even when no other module is loaded.
    factory<EFLKAddressPresenter> { FactoryDispatcher(4)(this, it) as EFLKAddressPresenter }
}
