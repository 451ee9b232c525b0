package com.welvotix.sequispro.android.core.koin.fragment

import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModel
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModelImpl
import org.koin.dsl.module

val choosePhoneCountryModule = module {
    // A new view model for each dialog, under the interface the dialog injects.
    factory<ChoosePhoneCountryViewModel> { ChoosePhoneCountryViewModelImpl(get()) }
}
