package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.DefinitionFactory2
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModel
import org.koin.dsl.module

/**
 * Both constructor arguments are resolved by type from other loaded modules.
 */
val leadDetailModule = module {
    factory<LeadDetailViewModel> { DefinitionFactory2(5)(this, it) as LeadDetailViewModel }
}
