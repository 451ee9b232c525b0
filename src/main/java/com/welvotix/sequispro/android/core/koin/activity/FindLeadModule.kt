package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.FindLeadActivity
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailViewModel
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailViewModelImpl
import com.welvotix.sequispro.android.findlead.list.FindLeadPresenter
import com.welvotix.sequispro.android.findlead.list.FindLeadPresenterImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The online-leads screen's presenter and the lead detail's view model, as FindLeadModuleKt's module (KoinModuleLambda
 * case 4) gives them: the activity comes in as the presenter's parameter and hands on its own disposables.
 */
val findLeadModule = module {
    factory<FindLeadPresenter> { (activity: FindLeadActivity) -> FindLeadPresenterImpl(activity, get(), activity.disposables) }
    viewModel<FindLeadDetailViewModel> { FindLeadDetailViewModelImpl(get(), get(), get(), get(), get(), get()) }
}
