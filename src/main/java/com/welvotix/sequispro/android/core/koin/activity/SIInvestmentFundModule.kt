package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundViewModelImpl
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundViewModel
import org.koin.dsl.module

/**
 * Each injection builds a new instance; the screen holds it.
 */
val siInvestmentFundModule =
    module {
        factory<SIInvestmentFundViewModel> { SIInvestmentFundViewModelImpl(get(), get()) }
    }
