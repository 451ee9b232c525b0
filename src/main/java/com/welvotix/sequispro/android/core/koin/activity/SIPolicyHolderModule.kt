package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Constructed on first request from the owning screen, then retained.
 */
val siPolicyHolderModule =
    module {
        viewModel { SIPolicyHolderViewModel(get()) }
    }
