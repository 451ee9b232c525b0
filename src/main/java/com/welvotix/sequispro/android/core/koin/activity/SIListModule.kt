package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.silist.SIListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The single dependency is looked up by type when the ViewModel is created.
 */
val siListModule =
    module {
        viewModel { SIListViewModel(get()) }
    }
