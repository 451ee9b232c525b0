package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.LauncherActivity
import com.welvotix.sequispro.android.launcher.LauncherPresenter
import com.welvotix.sequispro.android.launcher.LauncherPresenterImpl
import org.koin.dsl.module

val launcherModule = module {
    // Dependencies are looked up only when a presenter is requested, not at startup. The activity
    // comes in as the first parameter, and the presenter keeps its subscriptions in the activity's
    // disposables.
    factory<LauncherPresenter> { (activity: LauncherActivity) ->
        LauncherPresenterImpl(activity, get(), get(), get(), activity.disposables)
    }
}
