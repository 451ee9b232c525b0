/*
 * Tells Koin how to build the withdrawal list view model.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalViewModelImpl
import com.welvotix.sequispro.android.si.siwithdrawallist.SIWithdrawalViewModel
import org.koin.dsl.module

val SIWithdrawalModule = module {
    // Each injection gets a new instance; get() supplies its argument by type.
    factory<SIWithdrawalViewModel> { SIWithdrawalViewModelImpl(get()) }
}
