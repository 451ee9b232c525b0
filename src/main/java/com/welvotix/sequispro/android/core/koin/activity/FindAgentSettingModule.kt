package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenter
import org.koin.dsl.module

val findAgentSettingModule = module {
    // Each of the three get() calls is resolved by its constructor parameter's type.
    factory { FindAgentSettingPresenter(get(), get(), get()) }
}
