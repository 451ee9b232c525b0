package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewModel
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewModelImpl
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthViewModel
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthViewModelImpl
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexViewModel
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexViewModelImpl
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecase
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecaseImpl
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByViewModel
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByViewModelImpl
import org.koin.core.module.Module

/**
 * The legacy 4-Box monitoring: index, detail and growth, and the monitoring screens' view-by dialog (FourBoxModuleKt's
 * module, KoinModuleLambda case 5).
 */
fun defineFourBoxModule(module: Module): Unit = with(module) {
    factory<FourBoxUsecase> { FourBoxUsecaseImpl(get(), get()) }
    factory<FourBoxIndexViewModel> { FourBoxIndexViewModelImpl(get(), get()) }
    factory<FourBoxDetailViewModel> { FourBoxDetailViewModelImpl(get(), get(), get()) }
    factory<FourBoxGrowthViewModel> { FourBoxGrowthViewModelImpl(get(), get()) }
    factory<MonitoringViewByViewModel> { MonitoringViewByViewModelImpl() }
}
