package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Resolved from the ViewModelStore owner, so rotation reuses the same instance.
 */
val siChoosePlanModule =
    module {
        viewModel {
            SIChoosePlanViewModel(
                get(),
            )
        }
    }
