package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siinvestmentfund.SIInvestmentFundViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Resolved through viewModel, so the owner's ViewModelStore holds and clears it.
 */
val siInvestmentFundModule =
    module {
        viewModel {
            SIInvestmentFundViewModel(
                get(),
            )
        }
    }
