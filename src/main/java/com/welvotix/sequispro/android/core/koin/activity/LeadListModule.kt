package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.lead.leadlist.LeadListViewModel
import org.koin.dsl.module

/**
 * Registered as a factory under its interface, which is what the screen injects.
 */
val leadListModule = module {
    factory<LeadListViewModel> { DefinitionFactory2(6)(this, it) as LeadListViewModel }
}
