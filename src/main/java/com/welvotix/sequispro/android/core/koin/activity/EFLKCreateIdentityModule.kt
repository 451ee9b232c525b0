package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenter
import org.koin.dsl.module

val eflkCreateIdentityModule = module {
    // Under factory scope, lifetime follows whoever holds the returned presenter.
    factory<EFLKCreateIdentityPresenter> { FactoryDispatcher(13)(this, it) as EFLKCreateIdentityPresenter }
}
