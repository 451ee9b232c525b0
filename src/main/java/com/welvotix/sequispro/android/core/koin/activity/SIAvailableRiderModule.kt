package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.siavailablerider.SIAvailableRiderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A retained instance keeps the params[0] it was first created with.
 */
val siAvailableRiderModule =
    module {
        viewModel { params ->
            SIAvailableRiderViewModel(
                get(),
                params[0],
            )
        }
    }
