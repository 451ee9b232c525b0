/*
 * Holds thirty factory lambdas, each run with a Koin Scope as receiver, and each call builds one
 * new view model or use case by resolving every constructor argument through the scope's get. No
 * entry reads its ParametersHolder argument, so every input must already be resolvable in the
 * scope. A missing binding makes get throw when that entry runs, not when the array is built.
 * Because entries are picked by position, inserting, removing or reordering one shifts the index
 * of every entry after it. Some entries build use cases that later entries request, but each
 * lambda only asks the scope, so array order never decides which is built first.
 */
package com.welvotix.sequispro.android.core.koin

import android.content.Context
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.MasterTinUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation.EsubAgentReportCancellationViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting.EsubAgentReportDirectMeetingViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile.EsubAgentReportDomicileViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata.EsubAgentReportExaminedDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer.EsubAgentReportIncorrectAnswerViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth.EsubAgentReportMindBodyHealthViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewModelImpl
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorRawUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorRawUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubindex.usecase.EsubRepopulateDataUsecaseImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip.EsubMedicalEPCIPViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod.EsubMedicalWaitingPeriodViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureViewModelImpl
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecaseImpl
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definitions of the e-submission screens and use cases, selected by index.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
val viewModelFactories = arrayOf<Scope.(ParametersHolder) -> Any>(
{
    // Index 0. Arguments are positional: form verifier, resource, local master parameter, then
    // error use case. They must match the constructor's order, and the waiting-period entry at
    // index 29 takes the same four.
    EsubMedicalEPCIPViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
    )
}, 
{
    // Index 1; this entry and the payer index at 20 are the only ones that take the verifier use
    // case instead of the form verifier.
    EsubAgentReportIndexViewModelImpl(get<ResourceUsecase>(), get<EsubVerifierUsecase>())
}, 
{
    // Index 2; takes only the resource and general use cases, while the agent report sections at
    // 3, 5 to 8 and 10 to 13 also add form verification, local parameters and errors.
    EsubAgentReportFormViewModelImpl(get<ResourceUsecase>(), get<EsubGeneralUsecase>())
}, 
{
    // Index 3, the first of nine agent report sections sharing one five-argument list in the same
    // order, so a change to that constructor shape must be repeated in all nine.
    EsubAgentReportRelationViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 4; the order differs from the agent report sections: general use case third, error
    // fourth, address master data last.
    EsubPolicyHolderAddressViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<EsubGeneralUsecase>(), get<EsubErrorUsecase>(),
        get<AddressMasterDataUsecase>(),
    )
}, 
{
    // Index 5; same five arguments as index 3.
    EsubAgentReportMindBodyHealthViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 6; same five arguments as index 3.
    EsubAgentReportDirectMeetingViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 7; same five arguments as index 3.
    EsubAgentReportIncorrectAnswerViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 8; same five arguments as index 3.
    EsubAgentReportCancellationViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 9; takes the same seven-argument list as the policy holder work entry at 16, including
    // the master data and object converter use cases.
    EsubInsuredWorkViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<EsubGeneralUsecase>(), get<MasterDataUsecase>(),
        get<ObjectConverterUsecase>(), get<EsubErrorUsecase>(), get<AddressMasterDataUsecase>(),
    )
}, 
{
    // Index 10; same five arguments as index 3.
    EsubAgentReportExaminedDataViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 11; same five arguments as index 3.
    EsubAgentReportAdditionalExplainViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 12; same five arguments as index 3.
    EsubAgentReportIdentityValidateViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // Index 13, the last of the nine agent report sections.
    EsubAgentReportDomicileViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
        get<EsubGeneralUsecase>(),
    )
}, 
{
    // The older asset list's view model, which stays out of the build (README): nothing registers this index.
}, 
{
    // Index 15; resource comes before form verifier here, the reverse of the entries that take
    // both.
    EsubAssetReviewViewModelImpl(get<ResourceUsecase>(), get<FormVerifierUsecase>())
}, 
{
    // Index 16; same arguments and order as index 9.
    EsubPolicyHolderWorkViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<EsubGeneralUsecase>(), get<MasterDataUsecase>(),
        get<ObjectConverterUsecase>(), get<EsubErrorUsecase>(), get<AddressMasterDataUsecase>(),
    )
}, 
{
    // Index 17, a use case rather than a view model. It needs the raw error use case and the
    // general use case, and every entry calling get<EsubErrorUsecase>() fails if this type cannot
    // be resolved.
    EsubErrorUsecaseImpl(get<EsubErrorRawUsecase>(), get<EsubGeneralUsecase>(), get<ResourceUsecase>())
}, 
{
    // Index 18; its only input is the Android Context, which must be bound in the scope.
    EsubErrorRawUsecaseImpl(get<Context>())
}, 
{
    // Index 19; resolves nothing from the scope.
    EsubErrorListViewModelImpl()
}, 
{
    // Index 20; resource, verifier and error use cases, in that order.
    EsubPayerIndexViewModelImpl(get<ResourceUsecase>(), get<EsubVerifierUsecase>(), get<EsubErrorUsecase>())
}, 
{
    // Index 21; the only entry that takes the relation use case.
    EsubBeneficiaryAddNewViewModelImpl(get<ResourceUsecase>(), get<RelationUsecase>())
}, 
{
    // Index 22; the only entry that takes the agent use case, with the general use case passed
    // first.
    EsubReviewIndexViewModelImpl(get<EsubGeneralUsecase>(), get<ResourceUsecase>(), get<AgentUsecase>())
}, 
{
    // Index 23; passes a String instead of the Context: the absolute path of the cache directory,
    // read each time this entry runs.
    EsubReviewSignatureViewModelImpl(get<ResourceUsecase>(), get<Context>().cacheDir.absolutePath)
}, 
{
    // The general use case is resolved before the resource use case, but passed second
    val esubGeneralUsecase = get<EsubGeneralUsecase>()
    // Index 24; the local variable only changes when each get runs, not which instances the
    // constructor receives.
    EsubDetailViewModelImpl(get<ResourceUsecase>(), esubGeneralUsecase)
}, 
{
    // Index 25; builds the general use case type that nineteen other entries request. None of its
    // five inputs is a type built in this array.
    EsubGeneralUsecaseImpl(
        get<EsubApiGateway>(), get<NearestAgeUsecase>(), get<ObjectConverterUsecase>(), get<SIUsecase>(),
        get<ResourceUsecase>(),
    )
}, 
{
    // Index 26; needs the local master parameter and general use cases, so resolving a verifier
    // also resolves a general use case.
    EsubVerifierUsecaseImpl(get<LocalMasterParamUsecase>(), get<EsubGeneralUsecase>())
}, 
{
    // Index 27; takes only the general use case.
    EsubRepopulateDataUsecaseImpl(get<EsubGeneralUsecase>())
}, 
{
    // Index 28; the only entry that takes MasterTinUsecase, placed fourth among six arguments.
    EsubPolicyHolderTaxViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<EsubGeneralUsecase>(), get<MasterTinUsecase>(),
        get<ObjectConverterUsecase>(), get<EsubErrorUsecase>(),
    )
}, 
{
    // Index 29, the last of thirty entries; an entry appended after it gets index 30.
    EsubMedicalWaitingPeriodViewModelImpl(
        get<FormVerifierUsecase>(), get<ResourceUsecase>(), get<LocalMasterParamUsecase>(), get<EsubErrorUsecase>(),
    )
}, 
)
