package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.si.siinsured.SIInsuredViewModel
import org.koin.dsl.module

/**
 * The second argument is positional, so callers must pass it through parametersOf.
 */
val siInsuredModule =
    module {
        factory<SIInsuredViewModel> { KoinDefinitionDispatcher(11)(this, it) as SIInsuredViewModel }
    }
