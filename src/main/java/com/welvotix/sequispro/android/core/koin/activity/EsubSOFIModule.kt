@file:JvmName("EsubSOFIModuleDefinitions")

package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.esub.sofi.esubsofidetail.EsubSOFIDetailViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofidetail.EsubSOFIDetailViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.EsubSOFIErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.EsubSOFIErrorUsecaseImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecaseImpl
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecaseImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting.EsubSOFIInsuredAgentReportDirectMeetingViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting.EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation.EsubSOFIInsuredAgentReportRelationViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation.EsubSOFIInsuredAgentReportRelationViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain.EsubSOFIInsuredAgentReportAdditionalExplainViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain.EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate.EsubSOFIInsuredAgentReportIdentityValidateViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate.EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth.EsubSOFIInsuredAgentReportMindBodyHealthViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth.EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation.EsubSOFIInsuredAgentReportCancellationViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation.EsubSOFIInsuredAgentReportCancellationViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile.EsubSOFIInsuredAgentReportDomicileViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile.EsubSOFIInsuredAgentReportDomicileViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker.EsubSOFIInsuredMedicalHeavySmokerViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker.EsubSOFIInsuredMedicalHeavySmokerViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition.EsubSOFIInsuredMedicalConditionViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition.EsubSOFIInsuredMedicalConditionViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease.EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease.EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth.EsubSOFIInsuredMedicalPrematureBirthViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth.EsubSOFIInsuredMedicalPrematureBirthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health.EsubSOFIInsuredMedicalHealthViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health.EsubSOFIInsuredMedicalHealthViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity.EsubSOFIInsuredMedicalHighRiskActivityViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity.EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident.EsubSOFIInsuredMedicalAccidentViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident.EsubSOFIInsuredMedicalAccidentViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease.EsubSOFIInsuredMedicalGeneticalDiseaseViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease.EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease.EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease.EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability.EsubSOFIInsuredMedicalDisabilityViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability.EsubSOFIInsuredMedicalDisabilityViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor.EsubSOFIInsuredMedicalDoctorViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor.EsubSOFIInsuredMedicalDoctorViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit.EsubSOFIInsuredMedicalHabitViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit.EsubSOFIInsuredMedicalHabitViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly.EsubSOFIInsuredMedicalWomenOnlyViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly.EsubSOFIInsuredMedicalWomenOnlyViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion.EsubSOFIInsuredMedicalWomenOnlyQuestionViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion.EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck.EsubSOFIInsuredMedicalPhysicalCheckViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck.EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewViewModel
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListViewModelImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * The SOFI e-submission's definitions (EsubSOFIModuleKt's module, app.di.KoinModuleLambda's case 3): its use cases (the SOFI SPAJ
 * with its riders' SPAJs, its verifier and errors) and each screen's view model under the interface the screen asks for.
 */
fun defineEsubSOFIModule(module: Module): Unit = with(module) {
    single<EsubSOFIUsecase> { EsubSOFIUsecaseImpl(get(), get()) }
    single<EsubSOFIVerifierUsecase> { EsubSOFIVerifierUsecaseImpl(get(), get(), get(), get()) }
    factory<EsubSOFIErrorUsecase> { EsubSOFIErrorUsecaseImpl(get(), get()) }
    factory<EsubSOFIIndexViewModel> { EsubSOFIIndexViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIErrorListViewModel> { EsubSOFIErrorListViewModelImpl() }
    factory<EsubSOFIInsuredIndexViewModel> { EsubSOFIInsuredIndexViewModelImpl(get(), get(), get()) }
    factory<EsubSOFIInsuredSubIndexViewModel> { EsubSOFIInsuredSubIndexViewModelImpl(get(), get(), get()) }
    factory<EsubSOFIInsuredSelfDataViewModel> { EsubSOFIInsuredSelfDataViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAddressViewModel> { EsubSOFIInsuredAddressViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalIndexViewModel> { EsubSOFIInsuredMedicalIndexViewModelImpl(get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportIndexViewModel> { EsubSOFIInsuredAgentReportIndexViewModelImpl(get(), get()) }
    factory<EsubSOFIInsuredAgentReportFormViewModel> { EsubSOFIInsuredAgentReportFormViewModelImpl(get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportDirectMeetingViewModel> { EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportIncorrectAnswerViewModel> { EsubSOFIInsuredAgentReportIncorrectAnswerViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportExaminedDataViewModel> { EsubSOFIInsuredAgentReportExaminedDataViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportMindBodyHealthViewModel> { EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportIdentityValidateViewModel> { EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportAdditionalExplainViewModel> { EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportRelationViewModel> { EsubSOFIInsuredAgentReportRelationViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportCancellationViewModel> { EsubSOFIInsuredAgentReportCancellationViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredAgentReportDomicileViewModel> { EsubSOFIInsuredAgentReportDomicileViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalFormViewModel> { EsubSOFIInsuredMedicalFormViewModelImpl(get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalHeavySmokerViewModel> { EsubSOFIInsuredMedicalHeavySmokerViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalConditionViewModel> { EsubSOFIInsuredMedicalConditionViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel> { EsubSOFIInsuredMedicalCancerBrainDiseaseViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel> { EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalPrematureBirthViewModel> { EsubSOFIInsuredMedicalPrematureBirthViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalHealthViewModel> { EsubSOFIInsuredMedicalHealthViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalHivAidsViewModel> { EsubSOFIInsuredMedicalHivAidsViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalHighRiskActivityViewModel> { EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalAccidentViewModel> { EsubSOFIInsuredMedicalAccidentViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalGeneticalDiseaseViewModel> { EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel> { EsubSOFIInsuredMedicalDiagnoseDiseaseViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalBMISViewModel> { EsubSOFIInsuredMedicalBMISViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalDisabilityViewModel> { EsubSOFIInsuredMedicalDisabilityViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalDoctorViewModel> { EsubSOFIInsuredMedicalDoctorViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalHabitViewModel> { EsubSOFIInsuredMedicalHabitViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalWomenOnlyViewModel> { EsubSOFIInsuredMedicalWomenOnlyViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalWomenOnlyQuestionViewModel> { EsubSOFIInsuredMedicalWomenOnlyQuestionViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredMedicalPhysicalCheckViewModel> { EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl(get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredWorkViewModel> { EsubSOFIInsuredWorkViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<EsubSOFIInsuredFamilyListViewModel> { EsubSOFIInsuredFamilyListViewModelImpl(get(), get(), get(), get(), get(), get(), get()) }
    // a rider insured's documents and a picked one's review
    factory<EsubSOFIInsuredAssetListViewModel> { EsubSOFIInsuredAssetListViewModelImpl(get(), get(), androidContext().cacheDir.absolutePath, get(), get(), get(), get()) }
    factory<EsubAssetReviewViewModel> { EsubAssetReviewViewModelImpl(get(), get()) }
    factory<EsubSOFIDetailViewModel> { EsubSOFIDetailViewModelImpl(get(), get(), get()) }
    // the SOFI review: its index and a signature
    factory<EsubSOFIReviewIndexViewModel> { EsubSOFIReviewIndexViewModelImpl(get(), get(), get(), get()) }
    factory<EsubSOFIReviewSignatureViewModel> { EsubSOFIReviewSignatureViewModelImpl(get(), androidContext().cacheDir.absolutePath) }
}
