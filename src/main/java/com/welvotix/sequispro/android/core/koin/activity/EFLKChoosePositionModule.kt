package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionPresenter
import org.koin.dsl.module

val eflkChoosePositionModule = module {
    // A fresh instance is made every time, so state held by one presenter never reaches another.
    factory<EFLKChoosePositionPresenter> { FactoryDispatcher(7)(this, it) as EFLKChoosePositionPresenter }
}
