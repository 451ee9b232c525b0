package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenter
import org.koin.dsl.module

val eflkCreateContactModule = module {
    // With factory scope the container keeps no reference after handing the presenter out.
    factory<EFLKCreateContactPresenter> { FactoryDispatcher(11)(this, it) as EFLKCreateContactPresenter }
}
