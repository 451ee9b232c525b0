package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundViewModel
import org.koin.dsl.module

/**
 * Each injection builds a new instance; the screen holds it.
 */
val siInvestmentFundModule =
    module {
        factory<SIInvestmentFundViewModel> { KoinDefinitionDispatcher(12)(this, it) as SIInvestmentFundViewModel }
    }
