package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenter
import org.koin.dsl.module

val eflkHistoryModule = module {
    // This is factory rather than single, so history presenters are never shared.
    factory<EFLKHistoryPresenter> { FactoryDispatcher(17)(this, it) as EFLKHistoryPresenter }
}
