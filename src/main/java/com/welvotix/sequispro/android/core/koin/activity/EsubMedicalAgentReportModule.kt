package com.welvotix.sequispro.android.core.koin.activity

import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident.EsubMedicalAccidentViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident.EsubMedicalAccidentViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting.EsubAgentReportDirectMeetingViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting.EsubAgentReportDirectMeetingViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health.EsubMedicalHealthViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health.EsubMedicalHealthViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability.EsubMedicalDisabilityViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability.EsubMedicalDisabilityViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease.EsubMedicalGeneticalDiseaseViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease.EsubMedicalGeneticalDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod.EsubMedicalWaitingPeriodViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod.EsubMedicalWaitingPeriodViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids.EsubMedicalHivAidsViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids.EsubMedicalHivAidsViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer.EsubAgentReportIncorrectAnswerViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer.EsubAgentReportIncorrectAnswerViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation.EsubAgentReportCancellationViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation.EsubAgentReportCancellationViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor.EsubMedicalDoctorViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor.EsubMedicalDoctorViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata.EsubAgentReportExaminedDataViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata.EsubAgentReportExaminedDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis.EsubMedicalBMISViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis.EsubMedicalBMISViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit.EsubMedicalHabitViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit.EsubMedicalHabitViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly.EsubMedicalWomenOnlyViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly.EsubMedicalWomenOnlyViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip.EsubMedicalEPCIPViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip.EsubMedicalEPCIPViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity.EsubMedicalHighRiskActivityViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity.EsubMedicalHighRiskActivityViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck.EsubMedicalPhysicalCheckViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck.EsubMedicalPhysicalCheckViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease.EsubMedicalDiagnoseDiseaseViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease.EsubMedicalDiagnoseDiseaseViewModelImpl
import org.koin.core.module.Module

/**
 * The view models of the SPAJ's medical questionnaire and agent's report pages, under the interfaces their screens
 * ask for.
 */
fun defineEsubMedicalAgentReport(module: Module): Unit = with(module) {
    factory<EsubMedicalIndexViewModel> { EsubMedicalIndexViewModelImpl(get(), get(), get()) }
    // the medical questionnaire's form and its accident page
    factory<EsubMedicalFormViewModel> { EsubMedicalFormViewModelImpl(get(), get()) }
    factory<EsubMedicalAccidentViewModel> { EsubMedicalAccidentViewModelImpl(get(), get(), get(), get(), get()) }
    // its other pages
    factory<EsubMedicalHealthViewModel> { EsubMedicalHealthViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalDisabilityViewModel> { EsubMedicalDisabilityViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalGeneticalDiseaseViewModel> { EsubMedicalGeneticalDiseaseViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalWaitingPeriodViewModel> { EsubMedicalWaitingPeriodViewModelImpl(get(), get(), get(), get()) }
    factory<EsubMedicalHivAidsViewModel> { EsubMedicalHivAidsViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalDoctorViewModel> { EsubMedicalDoctorViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalBMISViewModel> { EsubMedicalBMISViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalHabitViewModel> { EsubMedicalHabitViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalWomenOnlyViewModel> { EsubMedicalWomenOnlyViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalEPCIPViewModel> { EsubMedicalEPCIPViewModelImpl(get(), get(), get(), get()) }
    factory<EsubMedicalHighRiskActivityViewModel> { EsubMedicalHighRiskActivityViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalPhysicalCheckViewModel> { EsubMedicalPhysicalCheckViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubMedicalDiagnoseDiseaseViewModel> { EsubMedicalDiagnoseDiseaseViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubAgentReportIndexViewModel> { EsubAgentReportIndexViewModelImpl(get(), get()) }
    // the agent's report form and its direct-meeting, incorrect-answer, cancellation and examined-data pages
    factory<EsubAgentReportFormViewModel> { EsubAgentReportFormViewModelImpl(get(), get()) }
    factory<EsubAgentReportDirectMeetingViewModel> { EsubAgentReportDirectMeetingViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubAgentReportIncorrectAnswerViewModel> { EsubAgentReportIncorrectAnswerViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubAgentReportCancellationViewModel> { EsubAgentReportCancellationViewModelImpl(get(), get(), get(), get(), get()) }
    factory<EsubAgentReportExaminedDataViewModel> { EsubAgentReportExaminedDataViewModelImpl(get(), get(), get(), get(), get()) }
    // its relation, mind and body, additional explanation, identity and domicile pages
    factory<com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationViewModel> { com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationViewModelImpl(get(), get(), get(), get(), get()) }
    factory<com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth.EsubAgentReportMindBodyHealthViewModel> { com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth.EsubAgentReportMindBodyHealthViewModelImpl(get(), get(), get(), get(), get()) }
    factory<com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainViewModel> { com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainViewModelImpl(get(), get(), get(), get(), get()) }
    factory<com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateViewModel> { com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateViewModelImpl(get(), get(), get(), get(), get()) }
    factory<com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile.EsubAgentReportDomicileViewModel> { com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile.EsubAgentReportDomicileViewModelImpl(get(), get(), get(), get(), get()) }
}
