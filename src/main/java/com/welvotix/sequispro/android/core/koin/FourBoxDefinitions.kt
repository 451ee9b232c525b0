package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewModel
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewModelImpl
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthViewModel
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthViewModelImpl
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexViewModel
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexViewModelImpl
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecase
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecaseImpl
import org.koin.dsl.module

/** The legacy 4-Box monitoring: index, detail and growth (the app's four box module, KoinModuleLambda case 5). */
internal val fourBoxModule = module {
    factory<FourBoxUsecase> { FourBoxUsecaseImpl(get(), get()) }
    factory<FourBoxIndexViewModel> { FourBoxIndexViewModelImpl(get(), get()) }
    factory<FourBoxDetailViewModel> { FourBoxDetailViewModelImpl(get(), get(), get()) }
    factory<FourBoxGrowthViewModel> { FourBoxGrowthViewModelImpl(get(), get()) }
}
