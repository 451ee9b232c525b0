package com.welvotix.sequispro.android.core.koin.activity

import app.di.definitions.FactoryDispatcher
import com.welvotix.sequispro.android.lead.createedit.CreateEditLeadViewModel
import org.koin.dsl.module

val createEditLeadModule = module {
    // A new view model is built per request, and its three dependencies resolve by parameter type.
    factory<CreateEditLeadViewModel> { FactoryDispatcher(3)(this, it) as CreateEditLeadViewModel }
}
