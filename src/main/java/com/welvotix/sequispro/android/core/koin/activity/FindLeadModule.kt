@file:JvmName("FindLeadModuleDefinitions")

package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.FindLeadActivity
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailViewModel
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailViewModelImpl
import com.welvotix.sequispro.android.findlead.list.FindLeadPresenter
import com.welvotix.sequispro.android.findlead.list.FindLeadPresenterImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecaseImpl
import org.koin.core.module.Module

/**
 * The online-leads screen's presenter, its use case and the lead detail's view model, as FindLeadModuleKt's module
 * (KoinModuleLambda case 4) gives them: the activity comes in as the presenter's parameter and hands on its own disposables.
 */
fun defineFindLeadModule(module: Module): Unit = with(module) {
    factory<FindLeadUsecase> { FindLeadUsecaseImpl(get(), get()) }
    factory<FindLeadPresenter> { (activity: FindLeadActivity) -> FindLeadPresenterImpl(activity, get(), activity.disposables) }
    viewModel<FindLeadDetailViewModel> { FindLeadDetailViewModelImpl(get(), get(), get(), get(), get(), get()) }
}
