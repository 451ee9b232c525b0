package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.login.LoginPresenter
import com.welvotix.sequispro.android.login.usecase.LoginUsecase
import org.koin.dsl.module

/**
 * These are factory definitions, so every injection gets a fresh use case and presenter.
 */
val loginModule = module {
    factory<LoginUsecase> { DefinitionFactory2(7)(this, it) as LoginUsecase }

    // The login activity comes in as the first parameter and lends the presenter its disposables.
    factory<LoginPresenter> { DefinitionFactory2(8)(this, it) as LoginPresenter }
}
