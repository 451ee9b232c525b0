@file:JvmName("ErecruitmentMonitoringModuleDefinitions")

package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexViewModel
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModel
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModelImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecase
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecaseImpl
import org.koin.core.module.Module

// e-recruitment monitoring module (app.di.KoinModuleLambda's case 1, which ErecruitmentMonitoringModuleKt publishes):
// the use case and the index's and a source's detail view models, all factories
fun defineErecruitmentMonitoringModule(module: Module) {
    module.factory<ErecruitmentMonitoringUsecase> { ErecruitmentMonitoringUsecaseImpl(get(), get()) }
    module.factory<ErecruitmentMonitoringIndexViewModel> { ErecruitmentMonitoringIndexViewModelImpl(get(), get()) }
    module.factory<ErecruitmentMonitoringSourceByDetailViewModel> { ErecruitmentMonitoringSourceByDetailViewModelImpl(get(), get()) }
}
