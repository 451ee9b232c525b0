package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewModelImpl
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewModel
import org.koin.dsl.module

/**
 * Each injection builds a new instance under the interface the screen injects.
 */
val siChoosePlanModule =
    module {
        factory<SIChoosePlanViewModel> { SIChoosePlanViewModelImpl(get(), get()) }
    }
