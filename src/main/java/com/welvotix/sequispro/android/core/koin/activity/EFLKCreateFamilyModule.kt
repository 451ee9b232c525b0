package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenter
import org.koin.dsl.module

val eflkCreateFamilyModule = module {
    // Nothing is needed from the graph, and a new presenter is made per request.
    factory<EFLKCreateFamilyPresenter> { FactoryDispatcher(12)(this, it) as EFLKCreateFamilyPresenter }
}
