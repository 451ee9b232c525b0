package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModel
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewModel
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditViewModelImpl
import android.content.Context
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListViewModel
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListViewModelImpl
import org.koin.core.module.Module

/**
 * The view models of the SPAJ's later sections (e-submission part 2), under the interfaces their screens ask for.
 */
fun defineEsubSections(module: Module): Unit = with(module) {
    factory<EsubInvestmentIndexViewModel> { EsubInvestmentIndexViewModelImpl(get(), get(), get()) }
    factory<EsubInvestmentDirectViewModel> { EsubInvestmentDirectViewModelImpl(get(), get(), get()) }
    factory<EsubDetailViewModel> { EsubDetailViewModelImpl(get(), get()) }
    factory<EsubInsuranceInfoIndexViewModel> { EsubInsuranceInfoIndexViewModelImpl(get(), get()) }
    factory<EsubInsuranceInfoAppliedViewModel> { EsubInsuranceInfoAppliedViewModelImpl(get(), get(), get()) }
    factory<EsubInsuranceInfoAppliedCreateEditViewModel> { EsubInsuranceInfoAppliedCreateEditViewModelImpl(get(), get(), get()) }
    factory<EsubInsuranceInfoRejectedViewModel> { EsubInsuranceInfoRejectedViewModelImpl(get(), get(), get(), get()) }
    factory<EsubInsuranceInfoRejectedCreateEditViewModel> { EsubInsuranceInfoRejectedCreateEditViewModelImpl(get(), get(), get()) }
    factory<EsubBeneficiaryCreateEditViewModel> { EsubBeneficiaryCreateEditViewModelImpl(get(), get(), get(), get()) }
    // the assets' list keeps the files it downloads in the cache
    factory<EsubNewAssetListViewModel> { EsubNewAssetListViewModelImpl(get(), get(), get<Context>().cacheDir.absolutePath, get(), get(), get()) }
}
