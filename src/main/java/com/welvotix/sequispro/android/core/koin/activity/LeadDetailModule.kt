/*
 * Registers a Koin factory that builds a fresh LeadDetailViewModelImpl per request, both arguments
 * resolved by type.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModel
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModelImpl
import org.koin.dsl.module

val leadDetailModule = module {
    factory<LeadDetailViewModel> { LeadDetailViewModelImpl(get(), get()) }
}
