package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siinsured.SIInsuredViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The second argument is positional, so callers must pass it through parametersOf.
 */
val siInsuredModule =
    module {
        viewModel { params ->
            SIInsuredViewModel(
                get(),
                params[0],
            )
        }
    }
