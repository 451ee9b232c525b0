package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenter
import org.koin.dsl.module

val eflkCreateBankModule = module {
    // Each resolution builds a new presenter with no injected dependencies.
    factory<EFLKCreateBankPresenter> { FactoryDispatcher(10)(this, it) as EFLKCreateBankPresenter }
}
