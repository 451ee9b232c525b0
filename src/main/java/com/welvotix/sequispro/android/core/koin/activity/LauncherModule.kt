package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.launcher.LauncherPresenter
import org.koin.dsl.module

val launcherModule = module {
    // Dependencies are looked up only when a presenter is requested, not at startup. The activity
    // comes in as the first parameter, and the presenter keeps its subscriptions in the activity's
    // disposables.
    factory<LauncherPresenter> { DefinitionFactory2(3)(this, it) as LauncherPresenter }
}
