/*
 * Builds 30 kinds of object (view models, presenters and use cases) from one callable, and the
 * integer index fixed at construction picks which one invoke creates. The caller passes a Koin
 * Scope and a ParametersHolder as untyped arguments. invoke casts both back, then fills every
 * constructor argument with a get lookup whose target type comes from that parameter's declared
 * type. Two branches also read the first injected parameter as an activity, and two read the cache
 * directory of the Context bound in the scope. index is the only state kept, so one instance can
 * be invoked any number of times, and every call runs a constructor and returns a new object.
 */
package com.welvotix.sequispro.android.core.koin

import android.content.Context
import com.welvotix.sequispro.android.FindAgentSettingActivity
import com.welvotix.sequispro.android.FindLeadActivity
import com.welvotix.sequispro.android.esub.sofi.esubsofidetail.EsubSOFIDetailViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.EsubSOFIErrorUsecaseImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate.EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth.EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident.EsubSOFIInsuredMedicalAccidentViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability.EsubSOFIInsuredMedicalDisabilityViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit.EsubSOFIInsuredMedicalHabitViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity.EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck.EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureViewModelImpl
import com.welvotix.sequispro.android.findagentsetting.FindAgentSettingPresenterImpl
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailViewModelImpl
import com.welvotix.sequispro.android.findlead.list.FindLeadPresenterImpl
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecaseImpl
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexViewModelImpl
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecaseImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Koin definition bodies of the e-sub SOFI, find agent setting, find lead and four box modules, picked by index.
class SofiLeadDefinitions(val index: Int) : (Any?, Any?) -> Any? {

    /**
     * scope must be a Koin Scope and parameters a ParametersHolder. Otherwise the as casts throw
     * ClassCastException before anything is constructed, and a null for either also throws,
     * because both casts are to non-null types. Any exception raised by a get lookup, such as one
     * for a type the scope cannot supply, propagates unchanged out of invoke.
     */
    override fun invoke(scope: Any?, parameters: Any?): Any? {
        // Each index from 0 to 28 has its own branch, and every other value, including negatives
        // and anything above 28, falls into else. For example, index 42 or -1 still returns a
        // FourBoxIndexViewModelImpl rather than failing.
        return when (index) {
            0 -> {
                // Each branch does its own cast, so a wrong scope type is only reported when
                // invoke runs, never when a SofiLeadDefinitions is created.
                val its = scope as Scope
                // its_ is read only in branches 24 and 25, where the first injected parameter
                // supplies an activity.
                val its_ = parameters as ParametersHolder
                // Each of the six arguments is resolved by the declared type of its constructor
                // parameter, not by its name. Branches 1, 2 and 18 to 23 repeat these exact six
                // argument names and differ only in the class they build.
                EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            1 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 1 needs the same six dependency types as index 0, so both view models get
                // whatever the scope returns for those types.
                EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            2 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 2 uses the same six lookups as indexes 0 and 1. Adding a parameter to this
                // constructor means adding a matching named argument here.
                EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            3 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // absolutePath is not looked up by its own type. The scope's Context is fetched
                // and its cacheDir path string is passed instead, so this branch fails if the
                // scope cannot supply a Context, even when the other six dependencies resolve.
                EsubSOFIInsuredAssetListViewModelImpl(
                    esubGeneralUsecase = its.get(),
                    resourceUsecase = its.get(),
                    absolutePath = its.get<Context>().cacheDir.absolutePath,
                    downloadFileUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            4 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 4 needs only three lookups. Here the verifier argument is named
                // verifierUsecase, unlike the esubSOFIVerifierUsecase name used in the form
                // branches.
                EsubSOFIInsuredIndexViewModelImpl(
                    resourceUsecase = its.get(),
                    verifierUsecase = its.get(),
                    esubSOFIUsecase = its.get()
                )
            }

            5 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // saveDirectory gets the same cache directory path string as absolutePath in index
                // 3, because both read cacheDir from the resolved Context.
                EsubSOFIReviewSignatureViewModelImpl(
                    resources = its.get(),
                    saveDirectory = its.get<Context>().cacheDir.absolutePath
                )
            }

            6 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 6 resolves four dependencies. Their argument names (generalUsecase,
                // agentUsecase, sofiUsecase) differ from the esub-prefixed names used elsewhere.
                EsubSOFIReviewIndexViewModelImpl(
                    generalUsecase = its.get(),
                    resourceUsecase = its.get(),
                    agentUsecase = its.get(),
                    sofiUsecase = its.get()
                )
            }

            7 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 7 builds a use case rather than a view model, and it needs only two
                // dependencies.
                EsubSOFIErrorUsecaseImpl(
                    generalUsecase = its.get(),
                    errorUsecase = its.get()
                )
            }

            8 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // The constructor takes no arguments, but the two casts above still run. So
                // passing anything other than a Scope and a ParametersHolder throws here even
                // though neither value is used.
                EsubSOFIErrorListViewModelImpl()
            }

            9 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 9 resolves seven dependencies, including relationUsecase, which the other
                // SOFI form branches shown here do not request.
                EsubSOFIInsuredFamilyListViewModelImpl(
                    generalUsecase = its.get(),
                    sofiUsecase = its.get(),
                    verifierUsecase = its.get(),
                    relationUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    errorUsecase = its.get()
                )
            }

            10 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Same six dependency types as index 0, but the last two argument names are cased
                // esubSofiUsecase and esubSofiVerifierUsecase. Named arguments must match the
                // constructor's parameter names exactly, so copying a block from another branch
                // unchanged would not compile here.
                EsubSOFIInsuredMedicalDisabilityViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSofiUsecase = its.get(),
                    esubSofiVerifierUsecase = its.get()
                )
            }

            11 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 11 resolves three dependencies, in the order general, sofi, resource.
                EsubSOFIDetailViewModelImpl(
                    generalUsecase = its.get(),
                    sofiUsecase = its.get(),
                    resourceUsecase = its.get()
                )
            }

            12 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 12 resolves three dependencies: a resource use case, a SOFI verifier and a
                // SOFI use case.
                EsubSOFIInsuredSubIndexViewModelImpl(
                    resourceUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get(),
                    esubSOFIUsecase = its.get()
                )
            }

            13 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // This is the largest branch, with twelve lookups. Every one of the twelve types
                // must be resolvable from the scope, or invoke throws before the view model
                // exists.
                EsubSOFIInsuredSelfDataViewModelImpl(
                    formVerifierUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    resourceUsecase = its.get(),
                    nearestAgeUsecase = its.get(),
                    esubGeneralUsecase = its.get(),
                    masterDataUsecase = its.get(),
                    objectConverterUsecase = its.get(),
                    relationUsecase = its.get(),
                    siUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            14 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 14 asks for addressMasterDataUsecase instead of localMasterParamUsecase,
                // and uses the lower-case Sofi argument names, as index 10 does.
                EsubSOFIInsuredAddressViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSofiUsecase = its.get(),
                    esubSofiVerifierUsecase = its.get(),
                    addressMasterDataUsecase = its.get()
                )
            }

            15 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 15 resolves eight dependencies. It shares addressMasterDataUsecase with
                // index 14 and masterDataUsecase plus objectConverterUsecase with index 13.
                EsubSOFIInsuredWorkViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    masterDataUsecase = its.get(),
                    objectConverterUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get(),
                    addressMasterDataUsecase = its.get()
                )
            }

            16 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 16's argument names are the short forms resources, verifier and usecase,
                // so each type is still found by its parameter's declared type, not by these
                // names.
                EsubSOFIInsuredMedicalIndexViewModelImpl(
                    resources = its.get(),
                    verifier = its.get(),
                    usecase = its.get()
                )
            }

            17 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 17 resolves three dependencies, one of them the general e-sub use case.
                EsubSOFIInsuredMedicalFormViewModelImpl(
                    resourceUsecase = its.get(),
                    esubGeneralUsecase = its.get(),
                    esubSofiUsecase = its.get()
                )
            }

            18 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 18 starts a run of six consecutive branches (18 to 23) with identical
                // arguments, which differ only in the medical form view model they build.
                EsubSOFIInsuredMedicalAccidentViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            19 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 19 uses the same six lookups as index 18.
                EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            20 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 20 uses the same six lookups as index 18.
                EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            21 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 21 uses the same six lookups as index 18.
                EsubSOFIInsuredMedicalBMISViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            22 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 22 uses the same six lookups as index 18.
                EsubSOFIInsuredMedicalHabitViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            23 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 23 is the last branch of the run that repeats index 18's arguments.
                EsubSOFIInsuredMedicalHivAidsViewModelImpl(
                    formVerifierUsecase = its.get(),
                    resourceUsecase = its.get(),
                    localMasterParamUsecase = its.get(),
                    esubErrorUsecase = its.get(),
                    esubSOFIUsecase = its.get(),
                    esubSOFIVerifierUsecase = its.get()
                )
            }

            24 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Destructuring calls component1 on the ParametersHolder, taking the first
                // injected parameter and casting it to FindAgentSettingActivity. The caller must
                // supply that activity as the first parameter when resolving this definition, or
                // this line fails.
                val (mainActivity: FindAgentSettingActivity) = its_
                // view and disposable both come from the injected activity rather than the scope.
                // disposable receives the very object the activity exposes as disposables, not a
                // new one.
                FindAgentSettingPresenterImpl(
                    view = mainActivity,
                    agentUsecase = its.get(),
                    benefitUsecase = its.get(),
                    downloadFileUsecase = its.get(),
                    resourceUsecase = its.get(),
                    formVerifierUsecase = its.get(),
                    objectConverterUsecase = its.get(),
                    disposable = mainActivity.disposables
                )
            }

            25 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // As in index 24, the first injected parameter must be a FindLeadActivity.
                val (mainActivity: FindLeadActivity) = its_
                // Only agentUsecase comes from the scope. The activity and its disposables object
                // are passed straight from the injected parameter.
                FindLeadPresenterImpl(
                    activity = mainActivity,
                    agentUsecase = its.get(),
                    disposable = mainActivity.disposables
                )
            }

            26 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 26 resolves two API gateways, and the exMonApiGateway type is also
                // requested by index 28.
                FindLeadUsecaseImpl(
                    generalApiGateway = its.get(),
                    exMonApiGateway = its.get()
                )
            }

            27 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 27 resolves six dependencies, among them a findLeadUsecase and a
                // trackerUsecase, both looked up by declared type.
                FindLeadDetailViewModelImpl(
                    findLeadUsecase = its.get(),
                    relationUsecase = its.get(),
                    benefitUsecase = its.get(),
                    resourceUsecase = its.get(),
                    agentUsecase = its.get(),
                    trackerUsecase = its.get()
                )
            }

            28 -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Index 28 builds a use case from two gateways, sharing the exMonApiGateway lookup
                // with index 26.
                FourBoxUsecaseImpl(
                    fourBoxApiGateway = its.get(),
                    exMonApiGateway = its.get()
                )
            }

            else -> {
                val its = scope as Scope
                val its_ = parameters as ParametersHolder
                // Reached for every index outside 0 to 28. It resolves a four box use case and an
                // agent use case from the scope by their declared types.
                FourBoxIndexViewModelImpl(
                    fourBoxUsecase = its.get(),
                    agentUsecase = its.get()
                )
            }
        }
    }
}
