/*
 * Builds the view model for one e-submission screen, chosen by an integer id fixed when the
 * definition object is created. Each call to invoke resolves that view model's use-case
 * dependencies from the Koin scope it is given and passes them by position to the constructor. It
 * returns the new object typed as Any. Nothing but the id is kept between calls, so every call
 * builds a separate instance and resolves its dependencies again. The caller's parameters are
 * accepted only to match Koin's definition signature and are never read.
 */
package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubindex.usecase.EsubRepopulateDataUsecase
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident.EsubMedicalAccidentViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis.EsubMedicalBMISViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease.EsubMedicalDiagnoseDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability.EsubMedicalDisabilityViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor.EsubMedicalDoctorViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease.EsubMedicalGeneticalDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit.EsubMedicalHabitViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health.EsubMedicalHealthViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity.EsubMedicalHighRiskActivityViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids.EsubMedicalHivAidsViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck.EsubMedicalPhysicalCheckViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly.EsubMedicalWomenOnlyViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition for the e-submission view models; factoryId selects which one is built.
class EsubDefinitions(private val factoryId: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Koin calls this each time the definition is resolved, and scope is the container the
     * dependencies are looked up in. Every scope.get here passes null for both the qualifier and
     * the parameter supplier, so each dependency is found by its class alone; a definition
     * registered only under a qualifier would not be found. If the scope has no definition for a
     * requested class, the lookup throws and no view model is returned. Because params is ignored,
     * values supplied at the injection site have no effect on what is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The id is matched against 0 through 28, and any other value, negative or larger, falls
        // through to the else branch. For example, ids 29 and -1 both build
        // EsubMedicalDoctorViewModelImpl. Each branch returns from invoke directly, so exactly one
        // constructor runs per call.
        return when(factoryId) {
            0 -> {
                // Kotlin evaluates arguments left to right, so these seven lookups run in the
                // order written. Each value lands in the constructor parameter at the same
                // position.
                return EsubPayerPaymentViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null),
                        scope.get(MasterDataUsecase::class, null, null),
                        scope.get(ObjectConverterUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null)
                )
            }
            1 -> {
                // The dependencies are fetched into locals in one order and handed to the
                // constructor in another. The locals only name the lookups, so the slot each value
                // fills is set by the argument list below, not by the fetch order. The lookups
                // still happen in this fetch order, which matters only if resolving a type creates
                // it for the first time.
                val esubGeneralUsecase: EsubGeneralUsecase = scope.get(EsubGeneralUsecase::class, null, null)
                val relationUsecase: RelationUsecase = scope.get(RelationUsecase::class, null, null)
                val localMasterParamUsecase: LocalMasterParamUsecase = scope.get(LocalMasterParamUsecase::class, null, null)
                val resourceUsecase: ResourceUsecase = scope.get(ResourceUsecase::class, null, null)
                val esubErrorUsecase: EsubErrorUsecase = scope.get(EsubErrorUsecase::class, null, null)
                // The constructor order is local master params, relation, resource, error, then
                // general. Branches 3 and 5 pass the same five types in the same order to their
                // own list view models.
                return EsubBeneficiaryListViewModelImpl(
                        localMasterParamUsecase,
                        relationUsecase,
                        resourceUsecase,
                        esubErrorUsecase,
                        esubGeneralUsecase
                )
            }
            // This branch fetches the same four types as branch 4, neither of which asks for the
            // error or general use cases that the list view models in branches 1, 3 and 5 receive.
            2 -> {
                val formVerifierUsecase: FormVerifierUsecase = scope.get(FormVerifierUsecase::class, null, null)
                val resourceUsecase: ResourceUsecase = scope.get(ResourceUsecase::class, null, null)
                val localMasterParamUsecase: LocalMasterParamUsecase = scope.get(LocalMasterParamUsecase::class, null, null)
                val relationUsecase: RelationUsecase = scope.get(RelationUsecase::class, null, null)
                // The argument order is form verifier, local master params, relation, resource,
                // which differs from the fetch order just above.
                return EsubBeneficiaryCreateEditViewModelImpl(
                        formVerifierUsecase,
                        localMasterParamUsecase,
                        relationUsecase,
                        resourceUsecase
                )
            }
            // This branch is built like branch 1 but constructs a different class. Its five
            // lookups are fetched in a different order (general, relation, resource, local master
            // params, error), yet they are passed in the same constructor order as branch 1.
            3 -> {
                val esubGeneralUsecase: EsubGeneralUsecase = scope.get(EsubGeneralUsecase::class, null, null)
                val relationUsecase: RelationUsecase = scope.get(RelationUsecase::class, null, null)
                val resourceUsecase: ResourceUsecase = scope.get(ResourceUsecase::class, null, null)
                val localMasterParamUsecase: LocalMasterParamUsecase = scope.get(LocalMasterParamUsecase::class, null, null)
                val esubErrorUsecase: EsubErrorUsecase = scope.get(EsubErrorUsecase::class, null, null)
                return EsubPolicyHolderFamilyListViewModelImpl(
                        localMasterParamUsecase,
                        relationUsecase,
                        resourceUsecase,
                        esubErrorUsecase,
                        esubGeneralUsecase
                )
            }
            // The same four lookups as branch 2 are fetched as form verifier, resource, relation,
            // local master params and then passed as form verifier, local master params, relation,
            // resource.
            4 -> {
                val formVerifierUsecase: FormVerifierUsecase = scope.get(FormVerifierUsecase::class, null, null)
                val resourceUsecase: ResourceUsecase = scope.get(ResourceUsecase::class, null, null)
                val relationUsecase: RelationUsecase = scope.get(RelationUsecase::class, null, null)
                val localMasterParamUsecase: LocalMasterParamUsecase = scope.get(LocalMasterParamUsecase::class, null, null)
                return EsubFamilyCreateEditViewModelImpl(
                        formVerifierUsecase,
                        localMasterParamUsecase,
                        relationUsecase,
                        resourceUsecase
                )
            }
            // This is the third view model with the list-style five dependencies, and its fetch
            // order matches branch 3 exactly.
            5 -> {
                val esubGeneralUsecase: EsubGeneralUsecase = scope.get(EsubGeneralUsecase::class, null, null)
                val relationUsecase: RelationUsecase = scope.get(RelationUsecase::class, null, null)
                val resourceUsecase: ResourceUsecase = scope.get(ResourceUsecase::class, null, null)
                val localMasterParamUsecase: LocalMasterParamUsecase = scope.get(LocalMasterParamUsecase::class, null, null)
                val esubErrorUsecase: EsubErrorUsecase = scope.get(EsubErrorUsecase::class, null, null)
                return EsubInsuredFamilyListViewModelImpl(
                        localMasterParamUsecase,
                        relationUsecase,
                        resourceUsecase,
                        esubErrorUsecase,
                        esubGeneralUsecase
                )
            }
            // This is the only branch that asks for EsubRepopulateDataUsecase. It is one of four
            // branches, with 7, 10 and 13, that receive EsubVerifierUsecase.
            6 -> {
                return EsubIndexViewModelImpl(
                        scope.get(EsubGeneralUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null), 
                        scope.get(EsubVerifierUsecase::class, null, null), 
                        scope.get(EsubErrorUsecase::class, null, null), 
                        scope.get(EsubRepopulateDataUsecase::class, null, null)
                )
            }
            // Branches 7 and 10 take the same two lookups in the same order, resource then
            // verifier, and differ only in the class constructed.
            7 -> {
                return EsubInsuranceInfoIndexViewModelImpl(
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(EsubVerifierUsecase::class, null, null)
                )
            }
            // The locals are fetched as general, error, resource and then passed in the reverse
            // order: resource, error, general.
            8 -> {
                val esubGeneralUsecase: EsubGeneralUsecase = scope.get(EsubGeneralUsecase::class, null, null)
                val esubErrorUsecase: EsubErrorUsecase = scope.get(EsubErrorUsecase::class, null, null)
                val resourceUsecase: ResourceUsecase = scope.get(ResourceUsecase::class, null, null)
                return EsubInsuranceInfoAppliedViewModelImpl(
                        resourceUsecase, 
                        esubErrorUsecase, 
                        esubGeneralUsecase
                )
            }
            // Branches 9 and 12 are built the same way, with form verifier, resource and local
            // master params in that order and no error or general use case.
            9 -> {
                return EsubInsuranceInfoAppliedCreateEditViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null)
                )
            }
            10 -> {
                return EsubPolicyHolderIndexViewModelImpl(
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(EsubVerifierUsecase::class, null, null)
                )
            }
            // The argument order here is general, local master params, error, resource, which puts
            // resource last, unlike branch 8. Each constructor defines its own order, so an
            // argument list cannot be copied from one branch to another unchanged.
            11 -> {
                return EsubInsuranceInfoRejectedViewModelImpl(
                        scope.get(EsubGeneralUsecase::class, null, null), 
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null)
                )
            }
            12 -> {
                return EsubInsuranceInfoRejectedCreateEditViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null)
                )
            }
            // This view model gets resource, verifier and general in that order. The two index
            // view models in branches 7 and 10 take only the first two of these.
            13 -> {
                return EsubMedicalIndexViewModelImpl(
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(EsubVerifierUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            // This branch passes only resource and general, with no form verifier, unlike the
            // individual medical section view models in the branches that follow.
            14 -> {
                return EsubMedicalFormViewModelImpl(
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            // This is the first of twelve branches (15, 16, 18 to 21, 23 to 27, and else) that
            // pass form verifier, resource, local master params, error and general in exactly that
            // order. A change to that shared constructor shape has to be repeated in each of those
            // branches.
            15 -> {
                return EsubMedicalHealthViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            16 -> {
                return EsubMedicalDisabilityViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            // This is the largest dependency set, with ten lookups, and it is the only branch that
            // asks for SIUsecase. Its argument order starts with form verifier, local master
            // params, resource, unlike the medical sections, which put resource second.
            17 -> {
                return EsubInsuredSelfDataViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(NearestAgeUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null),
                        scope.get(MasterDataUsecase::class, null, null),
                        scope.get(ObjectConverterUsecase::class, null, null),
                        scope.get(RelationUsecase::class, null, null),
                        scope.get(SIUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null)
                )
            }
            // Branches 18 through 21 repeat the five-argument medical shape from branch 15, and
            // only the constructed class changes between them.
            18 -> {
                return EsubMedicalAccidentViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            19 -> {
                return EsubMedicalHighRiskActivityViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            20 -> {
                return EsubMedicalPhysicalCheckViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            21 -> {
                return EsubMedicalHivAidsViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            // This list equals branch 17's list with RelationUsecase and SIUsecase removed. Every
            // other type keeps its relative position, and the error use case is still last.
            22 -> {
                return EsubPolicyHolderSelfDataViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(NearestAgeUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null),
                        scope.get(MasterDataUsecase::class, null, null),
                        scope.get(ObjectConverterUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null)
                )
            }
            // From here to the else branch, every branch returns to the five-argument medical
            // shape, interrupted only by branch 28.
            23 -> {
                return EsubMedicalHabitViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            24 -> {
                return EsubMedicalBMISViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            25 -> {
                return EsubMedicalDiagnoseDiseaseViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            26 -> {
                return EsubMedicalGeneticalDiseaseViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null), 
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            27 -> {
                return EsubMedicalWomenOnlyViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null), 
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
            // This is the only branch that uses AddressMasterDataUsecase. Its order is form
            // verifier, resource, general, error, address, which places general before error, the
            // reverse of the medical sections.
            28 -> {
                return EsubInsuredAddressViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null), 
                        scope.get(AddressMasterDataUsecase::class, null, null)
                )
            }
            else -> {
                // This fallback is reached for every id outside 0 to 28 and uses the same
                // five-argument shape as branch 15. As a result, no id value makes invoke fail by
                // itself; only a lookup that the scope cannot resolve can.
                return EsubMedicalDoctorViewModelImpl(
                        scope.get(FormVerifierUsecase::class, null, null),
                        scope.get(ResourceUsecase::class, null, null),
                        scope.get(LocalMasterParamUsecase::class, null, null),
                        scope.get(EsubErrorUsecase::class, null, null),
                        scope.get(EsubGeneralUsecase::class, null, null)
                )
            }
        }
    }
}
