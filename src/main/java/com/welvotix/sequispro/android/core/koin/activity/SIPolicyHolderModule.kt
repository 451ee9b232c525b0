package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderViewModel
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderViewModelImpl
import org.koin.dsl.module

/**
 * Constructed on request from the owning screen, which holds it.
 */
val siPolicyHolderModule =
    module {
        factory<SIPolicyHolderViewModel> { SIPolicyHolderViewModelImpl(get(), get(), get(), get(), get(), get()) }
    }
