package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenter
import org.koin.dsl.module

val eflkCreateAddressModule = module {
    // Presenters are not cached, so a second injection yields a different object.
    factory<EFLKCreateAddressPresenter> { FactoryDispatcher(9)(this, it) as EFLKCreateAddressPresenter }
}
