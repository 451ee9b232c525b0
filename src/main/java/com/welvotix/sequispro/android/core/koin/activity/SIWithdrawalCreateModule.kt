/*
 * Registers a Koin factory that binds SIWithdrawalCreateViewModelImpl to the interface screens
 * inject.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModelImpl
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModel
import org.koin.dsl.module

/**
 * A fresh instance per injection.
 */
val siWithdrawalCreateModule =
    module {
        // Its three arguments are resolved by type at build time.
        factory<SIWithdrawalCreateViewModel> { SIWithdrawalCreateViewModelImpl(get(), get(), get()) }
    }
