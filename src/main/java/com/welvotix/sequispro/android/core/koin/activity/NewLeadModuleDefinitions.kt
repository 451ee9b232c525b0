@file:JvmName("NewLeadModuleDefinitions")

package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModel
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModelImpl
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModel
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModelImpl
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailViewModel
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailViewModelImpl
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataViewModel
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataViewModelImpl
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryViewModel
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryViewModelImpl
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkViewModel
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkViewModelImpl
import org.koin.core.module.Module

// new lead module (app.di.KoinModuleLambda's case 7, which NewLeadModuleKt publishes): the lead screens' view models,
// all factories
fun defineNewLeadModule(module: Module) {
    module.factory<NewLeadSummaryViewModel> { NewLeadSummaryViewModelImpl(get(), get(), get(), get()) }
    module.factory<NewLeadDetailViewModel> { NewLeadDetailViewModelImpl(get(), get(), get(), get()) }
    module.factory<NewLeadBasicInfoViewModel> { NewLeadBasicInfoViewModelImpl(get(), get(), get(), get(), get()) }
    module.factory<NewLeadSelfDataViewModel> { NewLeadSelfDataViewModelImpl(get(), get(), get(), get(), get(), get()) }
    module.factory<NewLeadWorkViewModel> { NewLeadWorkViewModelImpl(get(), get(), get(), get(), get()) }
    module.factory<NewLeadAddressViewModel> { NewLeadAddressViewModelImpl(get(), get(), get(), get()) }
}
