package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenter
import org.koin.dsl.module

val eflkGeneralInfoModule = module {
    // With no dependencies, every injection creates an independent presenter instance.
    factory<EFLKGeneralInfoPresenter> { FactoryDispatcher(16)(this, it) as EFLKGeneralInfoPresenter }
}
