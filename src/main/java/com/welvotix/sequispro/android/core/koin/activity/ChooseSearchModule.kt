package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.choosesearch.ChooseSearchViewModel
import com.welvotix.sequispro.android.choosesearch.ChooseSearchViewModelImpl
import org.koin.dsl.module

val chooseSearchModule = module {
    // A new view model for every dialog; it has no dependencies (RecruitmentEsubDefinitions' case 1).
    factory<ChooseSearchViewModel> { ChooseSearchViewModelImpl() }
}
