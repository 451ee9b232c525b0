package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import org.koin.dsl.module

val UXCamModule = module {
    // One shared instance for the Koin app's lifetime.
    single<UXCamUsecase> { KoinDefinitionDispatcher(28)(this, it) as UXCamUsecase }
}
