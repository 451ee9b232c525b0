package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import com.welvotix.sequispro.android.core.usecase.UXCamUsecaseImpl
import org.koin.dsl.module

val UXCamModule = module {
    // One shared instance for the Koin app's lifetime.
    single<UXCamUsecase> { UXCamUsecaseImpl() }
}
