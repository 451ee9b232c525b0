package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.LoginActivity
import com.welvotix.sequispro.android.login.LoginPresenter
import com.welvotix.sequispro.android.login.LoginPresenterImpl
import com.welvotix.sequispro.android.login.usecase.LoginUsecase
import com.welvotix.sequispro.android.login.usecase.LoginUsecaseImpl
import org.koin.dsl.module

/**
 * These are factory definitions, so every injection gets a fresh use case and presenter.
 */
val loginModule = module {
    factory<LoginUsecase> { LoginUsecaseImpl(get()) }

    // The login activity comes in as the first parameter and lends the presenter its disposables.
    factory<LoginPresenter> { (activity: LoginActivity) ->
        LoginPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
    }
}
