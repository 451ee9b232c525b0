package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadViewModel
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadViewModelImpl
import org.koin.dsl.module

val createEditLeadModule = module {
    // A new view model is built per request, and its four dependencies resolve by parameter type (RecruitmentEsubDefinitions' case 3).
    factory<CreateEditLeadViewModel> { CreateEditLeadViewModelImpl(get(), get(), get(), get()) }
}
