package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.FindAgentSettingActivity
import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenter
import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenterImpl
import org.koin.dsl.module

val findAgentSettingModule = module {
    // The activity comes in as the first parameter and hands on its own disposables; the six get() calls are
    // resolved by their constructor parameter's type.
    factory<FindAgentSettingPresenter> { (activity: FindAgentSettingActivity) ->
        FindAgentSettingPresenterImpl(activity, get(), get(), get(), get(), get(), get(), activity.disposables)
    }
}
