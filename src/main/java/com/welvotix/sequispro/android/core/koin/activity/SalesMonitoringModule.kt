package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.KoinDefinitionDispatcher
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModel
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecase
import org.koin.dsl.module

val SalesMonitoringActivityModule = module {
    // A new use case is built each time one is injected, so no instance is shared.
    factory<SalesMonitoringUsecase> { KoinDefinitionDispatcher(23)(this, it) as SalesMonitoringUsecase }
    factory<SalesMonitoringIndexViewModel> { KoinDefinitionDispatcher(24)(this, it) as SalesMonitoringIndexViewModel }
}
