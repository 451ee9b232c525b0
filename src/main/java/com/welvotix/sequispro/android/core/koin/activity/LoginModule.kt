package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.login.LoginPresenter
import com.welvotix.sequispro.android.login.usecase.LoginUsecase
import org.koin.dsl.module

/**
 * These are factory definitions, so every injection gets a fresh use case and presenter.
 */
val loginModule = module {
    factory {
        LoginUsecase(get())
    }

    factory {
        LoginPresenter(get())
    }
}
