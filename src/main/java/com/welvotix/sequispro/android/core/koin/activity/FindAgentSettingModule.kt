package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory
import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenter
import org.koin.dsl.module

val findAgentSettingModule = module {
    // Each of the three get() calls is resolved by its constructor parameter's type.
    factory<FindAgentSettingPresenter> { DefinitionFactory(24)(this, it) as FindAgentSettingPresenter }
}
