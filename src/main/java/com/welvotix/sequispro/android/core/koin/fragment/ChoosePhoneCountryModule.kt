package com.welvotix.sequispro.android.core.koin.fragment

import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val choosePhoneCountryModule = module {
    // Scoped to the owning ViewModelStore, so it survives configuration changes.
    viewModelOf(::ChoosePhoneCountryViewModel)
}
