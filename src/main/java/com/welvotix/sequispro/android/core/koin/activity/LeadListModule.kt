package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.lead.leadlist.LeadListViewModel
import com.welvotix.sequispro.android.lead.leadlist.LeadListViewModelImpl
import org.koin.dsl.module

/**
 * Registered as a factory under its interface, which is what the screen injects.
 */
val leadListModule = module {
    factory<LeadListViewModel> { LeadListViewModelImpl(get()) }
}
