package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenter
import org.koin.dsl.module

val eflkCreateWorkModule = module {
    // Each request for this type returns a newly constructed presenter.
    factory<EFLKCreateWorkPresenter> { FactoryDispatcher(14)(this, it) as EFLKCreateWorkPresenter }
}
