/*
 * Builds one of the e-submission view models or SOFI use cases for the Koin container, with the
 * integer given at construction choosing which constructor runs. Koin calls invoke with the scope
 * the definition is resolved in. Each constructor argument is then pulled from that scope by the
 * type of the parameter it fills, so every such type must already be resolvable there. One
 * instance is tied to one id for its whole life, and the only mapping from id to class is the when
 * below. The result is returned as Any, so the compiler does not check that an id matches the type
 * it is registered under.
 */
package com.welvotix.sequispro.android.core.koin

import android.content.Context

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax.EsubPayerTaxViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank.EsubPolicyHolderBankViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain.EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation.EsubSOFIInsuredAgentReportCancellationViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting.EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile.EsubSOFIInsuredAgentReportDomicileViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation.EsubSOFIInsuredAgentReportRelationViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease.EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition.EsubSOFIInsuredMedicalConditionViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease.EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor.EsubSOFIInsuredMedicalDoctorViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease.EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health.EsubSOFIInsuredMedicalHealthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker.EsubSOFIInsuredMedicalHeavySmokerViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth.EsubSOFIInsuredMedicalPrematureBirthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly.EsubSOFIInsuredMedicalWomenOnlyViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion.EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecaseImpl
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Shared Koin definition body; factoryId selects which instance is built.
class EsubSofiDefinitions(private val factoryId: Int): Function2<Scope, ParametersHolder, Any> {
    /**
     * Every call constructs a new object and nothing is cached here. Whether callers share one
     * instance therefore depends on how this definition is registered, single or factory, not on
     * this method.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // factoryId never changes after construction, so a given instance always builds the same
        // class. For example, an instance made with 7 always yields EsubPayerTaxViewModelImpl,
        // while one made with 29, -1 or any other unlisted value falls through to the else branch.
        return when(factoryId){
            // Ids 0 to 7 build general esub types. Ids 8 and up build SOFI types.
            0 -> {
                // cacheDir is read once from the Context's cache directory and passed as an
                // absolute path String, so the view model keeps that path rather than a File.
                // scope.get<Context>() needs its explicit type argument because its result is
                // dereferenced, not passed straight into a typed parameter, so nothing is left to
                // infer it from. The same Context is also passed whole as context.
                EsubNewAssetListViewModelImpl(
                    esubGeneralUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    cacheDir = scope.get<Context>().cacheDir.absolutePath,
                    downloadFileUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    context = scope.get()
                )
            }
            // Id 1 has the most dependencies of any branch, ten. If any one of their types has no
            // definition in the scope, Koin throws while resolving it and no view model is
            // returned.
            1 -> {
                // The arguments are named, so their order here does not matter, but each name must
                // match this constructor exactly. The names differ between classes (errorUsecase
                // versus esubErrorUsecase, formVerifier versus formVerifierUsecase), so a block
                // copied to another id usually needs renaming.
                EsubPayerSelfDataViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    nearestAgeUsecase = scope.get(),
                    esubGeneralUsecase = scope.get(),
                    masterDataUsecase = scope.get(),
                    objectConverterUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    relationUsecase = scope.get(),
                    remoteConfigUsecase = scope.get()
                )
            }
            2 -> {
                // Each scope.get() without a type argument takes its type from the constructor
                // parameter it fills. Changing a parameter's type in the view model therefore
                // changes what is looked up here, with no edit to this file.
                EsubPolicyHolderBankViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    esubGeneralUsecase = scope.get(),
                    masterBankCodeUsecase = scope.get(),
                    objectConverterUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get()
                )
            }
            3 -> {
                // Ids 3, 5 and 6 all take addressMasterDataUsecase from the same scope. They
                // receive one shared object only if that type is registered as single.
                EsubPolicyHolderOtherViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    esubGeneralUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    addressMasterDataUsecase = scope.get()
                )
            }
            4 -> {
                // This is the smallest general view model, with three dependencies. Its error
                // dependency is named errorUsecase rather than esubErrorUsecase.
                EsubInsuredIndexViewModelImpl(
                    resourceUsecase = scope.get(),
                    verifierUsecase = scope.get(),
                    errorUsecase = scope.get()
                )
            }
            5 -> {
                // Has the same dependencies as id 3, apart from localMasterParamUsecase, which
                // this class does not take.
                EsubPayerAddressViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    esubGeneralUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    addressMasterDataUsecase = scope.get()
                )
            }
            6 -> {
                // The verifier parameter here is named formVerifier, not formVerifierUsecase as in
                // the other form view models. The lookup is still by type.
                EsubPayerWorkViewModelImpl(
                    formVerifier = scope.get(),
                    resourceUsecase = scope.get(),
                    esubGeneralUsecase = scope.get(),
                    masterDataUsecase = scope.get(),
                    objectConverterUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    addressMasterDataUsecase = scope.get()
                )
            }
            7 -> {
                // Takes generalUsecase where the other general forms say esubGeneralUsecase. Only
                // the argument name differs; the resolved type comes from this constructor.
                EsubPayerTaxViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    generalUsecase = scope.get(),
                    masterTinUsecase = scope.get(),
                    objectConverterUsecase = scope.get(),
                    esubErrorUsecase = scope.get()
                )
            }
            8 -> {
                // From here on, most SOFI form view models take six dependencies under the same
                // names: the form verifier, resources, local master parameters, errors, the SOFI
                // use case and the SOFI verifier. Ids 11 and 16 are the exceptions and spell some
                // of these names differently.
                EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            9 -> {
                // Has the same six-dependency shape as id 8; only the class built differs.
                EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            10 -> {
                // Id 10 builds a use case, not a view model, and it asks the scope for a SOFI use
                // case itself. The SOFI form view models ask for a SOFI verifier, so building them
                // needs both of those types to be resolvable, whichever definitions supply them.
                EsubSOFIVerifierUsecaseImpl(
                    verifierUsecase = scope.get(),
                    sofiUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    generalUsecase = scope.get()
                )
            }
            11 -> {
                // Has the same six roles as id 8, but the error dependency is named errorUsecase
                // instead of esubErrorUsecase.
                EsubSOFIInsuredMedicalWomenOnlyViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    errorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            12 -> {
                // Follows the six-dependency shape of id 8.
                EsubSOFIInsuredMedicalDoctorViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            13 -> {
                // Follows the six-dependency shape of id 8, with the esub-prefixed names.
                EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            14 -> {
                // Follows the six-dependency shape of id 8.
                EsubSOFIInsuredMedicalConditionViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            15 -> {
                // Follows the six-dependency shape of id 8.
                EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            16 -> {
                // Uses the shorter names errorUsecase, sofiUsecase and sofiVerifierUsecase for the
                // three roles that the other medical forms name with the esub prefix.
                EsubSOFIInsuredMedicalHeavySmokerViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    errorUsecase = scope.get(),
                    sofiUsecase = scope.get(),
                    sofiVerifierUsecase = scope.get()
                )
            }
            17 -> {
                // Follows the six-dependency shape of id 8.
                EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            18 -> {
                // This is the only branch that takes repopulateDataUsecase. It also takes
                // verifierUsecase rather than a SOFI verifier, next to the general, resource, SOFI
                // and error use cases.
                EsubSOFIIndexViewModelImpl(
                    generalUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    verifierUsecase = scope.get(),
                    sofiUsecase = scope.get(),
                    errorUsecase = scope.get(),
                    repopulateDataUsecase = scope.get()
                )
            }
            19 -> {
                // Follows the six-dependency shape of id 8.
                EsubSOFIInsuredMedicalPrematureBirthViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            20 -> {
                // The agent report index needs only two dependencies, resources and a verifier,
                // and takes no error use case.
                EsubSOFIInsuredAgentReportIndexViewModelImpl(
                    resourceUsecase = scope.get(),
                    verifierUsecase = scope.get()
                )
            }
            21 -> {
                // The agent report form view model takes no verifier or error use case, only
                // resources, the general use case and the SOFI use case.
                EsubSOFIInsuredAgentReportFormViewModelImpl(
                    resourceUsecase = scope.get(),
                    generalUsecase = scope.get(),
                    sofiUsecase = scope.get()
                )
            }
            22 -> {
                // Id 22 builds the SOFI use case from the general use case and an API gateway. It
                // is the second branch besides id 10 that yields a use case instead of a view
                // model.
                EsubSOFIUsecaseImpl(
                    generalUsecase = scope.get(),
                    apiGateway = scope.get()
                )
            }
            23 -> {
                // Ids 23 to 28 are the agent report sub-forms. They share the six-dependency shape
                // of the medical forms, so they differ only in the class built.
                EsubSOFIInsuredAgentReportRelationViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            24 -> {
                // Follows the same six-dependency shape as id 23.
                EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            25 -> {
                // Follows the same six-dependency shape as id 23.
                EsubSOFIInsuredAgentReportCancellationViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            26 -> {
                // Follows the same six-dependency shape as id 23.
                EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            27 -> {
                // Follows the same six-dependency shape as id 23.
                EsubSOFIInsuredAgentReportDomicileViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            28 -> {
                // Follows the same six-dependency shape as id 23.
                EsubSOFIInsuredAgentReportExaminedDataViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
            else -> {
                // Reached for every id not matched above, including negatives and values above 28.
                // A mistyped id therefore builds the health view model instead of failing.
                EsubSOFIInsuredMedicalHealthViewModelImpl(
                    formVerifierUsecase = scope.get(),
                    resourceUsecase = scope.get(),
                    localMasterParamUsecase = scope.get(),
                    esubErrorUsecase = scope.get(),
                    esubSOFIUsecase = scope.get(),
                    esubSOFIVerifierUsecase = scope.get()
                )
            }
        }
    }
}
