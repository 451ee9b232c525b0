/*
 * Registers factories for the sales monitoring use case and index view model, each built anew per
 * injection.
 */
package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModel
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecase
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecaseImpl
import org.koin.dsl.module

val SalesMonitoringActivityModule = module {
    factory<SalesMonitoringUsecase> { SalesMonitoringUsecaseImpl(get()) }
    // Each of the three get() calls is matched by the declared type of its parameter.
    factory<SalesMonitoringIndexViewModel> { SalesMonitoringIndexViewModelImpl(get(), get(), get()) }
}
