package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.sichooseplan.SIChoosePlanViewModel
import org.koin.dsl.module

/**
 * Each injection builds a new instance under the interface the screen injects.
 */
val siChoosePlanModule =
    module {
        factory<SIChoosePlanViewModel> { KoinDefinitionDispatcher(7)(this, it) as SIChoosePlanViewModel }
    }
