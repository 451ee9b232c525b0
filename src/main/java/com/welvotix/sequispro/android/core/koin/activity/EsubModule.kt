@file:JvmName("EsubModuleDefinitions")

package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorRawUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorRawUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListViewModel
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubindex.usecase.EsubRepopulateDataUsecase
import com.welvotix.sequispro.android.esub.general.esubindex.usecase.EsubRepopulateDataUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esublist.EsubListViewModel
import com.welvotix.sequispro.android.esub.general.esublist.EsubListViewModelImpl
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax.EsubPayerTaxViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax.EsubPayerTaxViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank.EsubPolicyHolderBankViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank.EsubPolicyHolderBankViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureViewModel
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureViewModelImpl
import org.koin.android.ext.koin.androidContext
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecaseImpl
import org.koin.core.module.Module

/**
 * The e-submission screens' definitions (EsubModuleKt's module, app.di.KoinModuleLambda's case 2, all factories): the
 * general, verifier, error and repopulate use cases, and each screen's view model under the interface the screen asks
 * for, with the later sections' and the medical and agent's report pages'.
 */
fun defineEsubModule(module: Module): Unit = with(module) {
    factory<EsubGeneralUsecase> { EsubGeneralUsecaseImpl(get(), get(), get(), get(), get()) }
    factory<EsubErrorRawUsecase> { EsubErrorRawUsecaseImpl(get()) }
    factory<EsubErrorUsecase> { EsubErrorUsecaseImpl(get(), get(), get()) }
    factory<EsubVerifierUsecase> { EsubVerifierUsecaseImpl(get(), get()) }
    factory<EsubRepopulateDataUsecase> { EsubRepopulateDataUsecaseImpl(get()) }
    factory<EsubListViewModel> { EsubListViewModelImpl(get(), get()) }
    factory<EsubIndexViewModel> { EsubIndexViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubErrorListViewModel> { EsubErrorListViewModelImpl() }
    factory<EsubPolicyHolderIndexViewModel> { EsubPolicyHolderIndexViewModelImpl(get(), get()) }
    factory<EsubInsuredIndexViewModel> { EsubInsuredIndexViewModelImpl(get(), get(), get()) }
    factory<EsubPayerIndexViewModel> { EsubPayerIndexViewModelImpl(get(), get(), get()) }
    factory<EsubBeneficiaryListViewModel> { EsubBeneficiaryListViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubBeneficiaryAddNewViewModel> { EsubBeneficiaryAddNewViewModelImpl(get(), get()) }
    factory<EsubPolicyHolderAddressViewModel> { EsubPolicyHolderAddressViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubPolicyHolderWorkViewModel> { EsubPolicyHolderWorkViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPolicyHolderBankViewModel> { EsubPolicyHolderBankViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPolicyHolderOtherViewModel> { EsubPolicyHolderOtherViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubInsuredAddressViewModel> { EsubInsuredAddressViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubInsuredWorkViewModel> { EsubInsuredWorkViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPolicyHolderSelfDataViewModel> { EsubPolicyHolderSelfDataViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPolicyHolderTaxViewModel> { EsubPolicyHolderTaxViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubPayerTaxViewModel> { EsubPayerTaxViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubPayerSelfDataViewModel> { EsubPayerSelfDataViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubInsuredSelfDataViewModel> { EsubInsuredSelfDataViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPayerBankViewModel> { EsubPayerBankViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPayerAddressViewModel> { EsubPayerAddressViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubPayerWorkViewModel> { EsubPayerWorkViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPayerPaymentViewModel> { EsubPayerPaymentViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubPolicyHolderFamilyListViewModel> { EsubPolicyHolderFamilyListViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubInsuredFamilyListViewModel> { EsubInsuredFamilyListViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubFamilyCreateEditViewModel> { EsubFamilyCreateEditViewModelImpl(get(), get(), get(), get()) }
    // the review: its index and a signature
    factory<EsubReviewIndexViewModel> { EsubReviewIndexViewModelImpl(get(), get(), get()) }
    factory<EsubReviewSignatureViewModel> { EsubReviewSignatureViewModelImpl(get(), androidContext().cacheDir.absolutePath) }
    defineEsubSections(module)
    defineEsubMedicalAgentReport(module)
}
