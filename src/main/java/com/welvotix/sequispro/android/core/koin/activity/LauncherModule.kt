package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.launcher.LauncherPresenter
import org.koin.dsl.module

val launcherModule = module {
    // Dependencies are looked up only when a presenter is requested, not at startup.
    factory { LauncherPresenter(get(), get(), get()) }
}
