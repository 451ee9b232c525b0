package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModel
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewModel
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewModelImpl
import org.koin.dsl.module

/**
 * The view models of the SPAJ's later sections (e-submission part 2), under the interfaces their screens ask for.
 */
val esubSectionsModule = module {
    factory<EsubInvestmentIndexViewModel> { EsubInvestmentIndexViewModelImpl(get(), get(), get()) }
    factory<EsubInvestmentDirectViewModel> { EsubInvestmentDirectViewModelImpl(get(), get(), get()) }
    factory<EsubDetailViewModel> { EsubDetailViewModelImpl(get(), get()) }
}
