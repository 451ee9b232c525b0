package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.mymvi.MyMVIViewModel
import com.welvotix.sequispro.android.mymvi.MyMVIViewModelImpl
import org.koin.dsl.module

/**
 * Its four use cases resolve by type; each injection gets a new instance.
 */
val myMVIModule =
    module {
        factory<MyMVIViewModel> { MyMVIViewModelImpl(get(), get(), get(), get()) }
    }
