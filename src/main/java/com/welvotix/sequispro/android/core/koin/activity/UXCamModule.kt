package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val UXCamModule = module {
    // One shared instance for the Koin app's lifetime, with constructor arguments from get().
    singleOf(::UXCamUsecase)
}
