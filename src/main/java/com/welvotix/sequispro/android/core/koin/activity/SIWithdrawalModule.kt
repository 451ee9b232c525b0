package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val SIWithdrawalModule = module {
    // Each get() resolves by its parameter's type, so all eight types must be registered.
    viewModel { SIWithdrawalViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
