package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.chooselocation.ChooseLocationPresenter
import org.koin.dsl.module

val chooseLocationModule = module {
    // Each injection gets its own presenter, so no state is shared between screens.
    factory<ChooseLocationPresenter> { FactoryDispatcher(0)(this, it) as ChooseLocationPresenter }
}
