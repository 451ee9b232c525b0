package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A fresh instance per ViewModelStore owner, cleared with that owner rather than on rotation.
 */
val siWithdrawalCreateModule =
    module {
        viewModel {
            SIWithdrawalCreateViewModel(
                get(),
            )
        }
    }
