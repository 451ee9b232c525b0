package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.mymvi.MyMVIViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * It has no dependencies, and Koin only ties the instance to its ViewModelStore owner.
 */
val myMVIModule =
    module {
        viewModel { MyMVIViewModel() }
    }
