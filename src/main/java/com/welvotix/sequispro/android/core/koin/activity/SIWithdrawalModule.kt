package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalViewModel
import org.koin.dsl.module

val SIWithdrawalModule = module {
    // Each get() resolves by its parameter's type, so all eight types must be registered.
    factory<SIWithdrawalViewModel> { KoinDefinitionDispatcher(22)(this, it) as SIWithdrawalViewModel }
}
