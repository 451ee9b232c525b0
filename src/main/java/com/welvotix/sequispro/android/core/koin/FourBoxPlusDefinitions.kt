package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.core.koin.app.retrofit
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApi
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApiGateway
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApiGatewayImpl
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecase
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecaseImpl
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewModel
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewModelImpl
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModel
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModelImpl
import org.koin.dsl.module

/** 4-Box+ monitoring: index and detail (the app's fourBoxPlusConfig, definitions 19 to 23), on the app's server. */
internal val fourBoxPlusModule = module {
    single<FourBoxPlusApi> { retrofit(get()).create(FourBoxPlusApi::class.java) }
    single<FourBoxPlusApiGateway> { FourBoxPlusApiGatewayImpl(get()) }
    single<FourBoxPlusUsecase> { FourBoxPlusUsecaseImpl(get()) }
    factory<FourBoxPlusIndexViewModel> { FourBoxPlusIndexViewModelImpl(get(), get(), get()) }
    factory<FourBoxPlusDetailViewModel> { FourBoxPlusDetailViewModelImpl(get(), get(), get()) }
}
