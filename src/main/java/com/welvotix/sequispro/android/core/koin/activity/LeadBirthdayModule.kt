package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModel
import org.koin.dsl.module

val leadBirthdayModule = module {
    // Each request builds a new view model from one resolved dependency.
    factory<LeadBirthdayViewModel> { DefinitionFactory2(4)(this, it) as LeadBirthdayViewModel }
}
