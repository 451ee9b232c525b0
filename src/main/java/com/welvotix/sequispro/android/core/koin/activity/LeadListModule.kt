package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.lead.leadlist.LeadListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registered as viewModel, so the instance survives configuration changes.
 */
val leadListModule = module {
    viewModel { LeadListViewModel(get()) }
}
