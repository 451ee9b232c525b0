package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderViewModel
import org.koin.dsl.module

/**
 * Constructed on request from the owning screen, which holds it.
 */
val siPolicyHolderModule =
    module {
        factory<SIPolicyHolderViewModel> { KoinDefinitionDispatcher(16)(this, it) as SIPolicyHolderViewModel }
    }
