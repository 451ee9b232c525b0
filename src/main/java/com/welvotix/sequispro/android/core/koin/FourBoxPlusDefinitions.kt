package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.aep.DefinitionDispatcher
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApi
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApiGateway
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecase
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewModel
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModel
import org.koin.dsl.module

/** 4-Box+ monitoring: index and detail (the app's fourBoxPlusConfig, aep.DefinitionDispatcher's definitions 19 to 23), on the app's server. */
internal val fourBoxPlusModule = module {
    single<FourBoxPlusApi> { DefinitionDispatcher(19)(this, it) as FourBoxPlusApi }
    single<FourBoxPlusApiGateway> { DefinitionDispatcher(20)(this, it) as FourBoxPlusApiGateway }
    single<FourBoxPlusUsecase> { DefinitionDispatcher(21)(this, it) as FourBoxPlusUsecase }
    factory<FourBoxPlusIndexViewModel> { DefinitionDispatcher(22)(this, it) as FourBoxPlusIndexViewModel }
    factory<FourBoxPlusDetailViewModel> { DefinitionDispatcher(23)(this, it) as FourBoxPlusDetailViewModel }
}
