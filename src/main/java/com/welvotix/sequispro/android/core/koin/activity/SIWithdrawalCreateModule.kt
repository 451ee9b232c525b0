package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModel
import org.koin.dsl.module

/**
 * A fresh instance per injection.
 */
val siWithdrawalCreateModule =
    module {
        factory<SIWithdrawalCreateViewModel> { KoinDefinitionDispatcher(21)(this, it) as SIWithdrawalCreateViewModel }
    }
