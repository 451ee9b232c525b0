package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenter
import org.koin.dsl.module

val eflkBankModule = module {
    // Nothing else is needed from the graph, and each lookup constructs a fresh presenter.
    factory<EFLKBankPresenter> { FactoryDispatcher(6)(this, it) as EFLKBankPresenter }
}
