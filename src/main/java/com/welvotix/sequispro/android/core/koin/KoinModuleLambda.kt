/*
 * Packs many Koin module bodies and a few small screen callbacks into one Function1 class,
 * KoinModuleLambda, whose constructor index fixes which branch invoke runs. For a module index,
 * invoke casts its argument to a Koin Module and registers single and factory definitions on it.
 * Each definition forwards the resolving Scope and the ParametersHolder to another index-selected
 * definition class and casts the result, and that cast decides the type Koin binds. Two bodies
 * also pull in other modules through includes. The other indices cast their argument to a Paging,
 * Compose, Navigation or activity result type, then ignore it, return a constant, format a String
 * or set pop-up options on a NavOptionsBuilder. An instance keeps no state besides index, so
 * invoking it again repeats the same branch.
 */
package com.welvotix.sequispro.android.core.koin

import androidx.activity.result.ActivityResult
import androidx.compose.material.ModalBottomSheetValue
import androidx.navigation.NavOptionsBuilder
import androidx.paging.CombinedLoadStates
import org.koin.core.module.Module
import com.welvotix.sequispro.android.core.koin.app.CoreUsecaseFactory
import com.welvotix.sequispro.android.core.koin.app.GatewayDefinitions
import com.welvotix.sequispro.android.core.koin.app.aepModule
import com.welvotix.sequispro.android.core.koin.app.app
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvotix.sequispro.android.aep.DefinitionDispatcher
import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.attendingList.AttendingViewModel
import com.welvotix.sequispro.android.aep.attendingList.usecase.AttendingUseCase
import com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModelImpl
import com.welvotix.sequispro.android.aep.createEvent.HandleInitCreateEventUseCase
import com.welvotix.sequispro.android.aep.createEvent.SubmitEventUseCase
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailVIewModelImpl
import com.welvotix.sequispro.android.aep.eventDetail.usecase.GetEventDetailUseCase
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewViewModel
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoUsecase
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoViewModel
import com.welvotix.sequispro.android.aep.listEvent.ListEventParentViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.ListEventUseCase
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase.ListEventTabUseCase
import com.welvotix.sequispro.android.aep.listParticipant.GetListParticipantUseCase
import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantViewModelImpl
import com.welvotix.sequispro.android.aep.monitoring.MonitoringViewModel
import com.welvotix.sequispro.android.aep.monitoring.useCase.MonitoringUseCase
import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailEvent
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.database.dao.DaoEFLKCity
import com.welvotix.sequispro.android.core.database.dao.DaoGeneralMaster
import com.welvotix.sequispro.android.core.database.dao.DaoMasterBankCode
import com.welvotix.sequispro.android.core.database.dao.DaoMasterData
import com.welvotix.sequispro.android.core.database.dao.DaoMasterPlan
import com.welvotix.sequispro.android.core.database.dao.DaoMasterTin
import com.welvotix.sequispro.android.core.database.dao.DaoPhoneCountry
import com.welvotix.sequispro.android.core.gateway.database.EFLKCityGateway
import com.welvotix.sequispro.android.core.gateway.database.GeneralMasterGateway
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import com.welvotix.sequispro.android.core.gateway.general.CredentialGateway
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGateway
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGateway
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.gateway.general.ResourceGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.ErecruitmentMonitoringApiGateway
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGateway
import com.welvotix.sequispro.android.core.gateway.network.FourBoxApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SIApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGateway
import com.welvotix.sequispro.android.core.sec.CheckRoot
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.EFLKApi
import com.welvotix.sequispro.android.core.server.ERecruitmentApi
import com.welvotix.sequispro.android.core.server.ErecruitmentMonitoringApi
import com.welvotix.sequispro.android.core.server.EsubApi
import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.server.FourBoxApi
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.server.SIApi
import com.welvotix.sequispro.android.core.server.SalesMonitoringApi
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.FCMUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterBankCodeUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.MasterPlanUsecase
import com.welvotix.sequispro.android.core.usecase.MasterTinUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import com.welvotix.sequispro.android.core.usecase.PhonebookUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByViewModel
import com.welvotix.sequispro.android.eflk.usecase.EFLKFormUsecase
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexViewModel
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModel
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecase
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation.EsubAgentReportCancellationViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting.EsubAgentReportDirectMeetingViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile.EsubAgentReportDomicileViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata.EsubAgentReportExaminedDataViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer.EsubAgentReportIncorrectAnswerViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth.EsubAgentReportMindBodyHealthViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation.EsubAgentReportRelationViewModel
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex.EsubAgentReportIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview.EsubAssetReviewViewModel
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew.EsubBeneficiaryAddNewViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit.EsubBeneficiaryCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListViewModel
import com.welvotix.sequispro.android.esub.general.esubdetail.EsubDetailViewModel
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorRawUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListViewModel
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubindex.EsubIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubindex.usecase.EsubRepopulateDataUsecase
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex.EsubInsuranceInfoIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedViewModel
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress.EsubInsuredAddressViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist.EsubInsuredFamilyListViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex.EsubInsuredIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataViewModel
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork.EsubInsuredWorkViewModel
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect.EsubInvestmentDirectViewModel
import com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex.EsubInvestmentIndexViewModel
import com.welvotix.sequispro.android.esub.general.esublist.EsubListViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident.EsubMedicalAccidentViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis.EsubMedicalBMISViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease.EsubMedicalDiagnoseDiseaseViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability.EsubMedicalDisabilityViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor.EsubMedicalDoctorViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip.EsubMedicalEPCIPViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease.EsubMedicalGeneticalDiseaseViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit.EsubMedicalHabitViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health.EsubMedicalHealthViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity.EsubMedicalHighRiskActivityViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids.EsubMedicalHivAidsViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.physicalcheck.EsubMedicalPhysicalCheckViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod.EsubMedicalWaitingPeriodViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly.EsubMedicalWomenOnlyViewModel
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex.EsubMedicalIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress.EsubPayerAddressViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank.EsubPayerBankViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex.EsubPayerIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment.EsubPayerPaymentViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax.EsubPayerTaxViewModel
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork.EsubPayerWorkViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress.EsubPolicyHolderAddressViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank.EsubPolicyHolderBankViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist.EsubPolicyHolderFamilyListViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderindex.EsubPolicyHolderIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother.EsubPolicyHolderOtherViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax.EsubPolicyHolderTaxViewModel
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork.EsubPolicyHolderWorkViewModel
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexViewModel
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature.EsubReviewSignatureViewModel
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import com.welvotix.sequispro.android.esub.sofi.esubsofidetail.EsubSOFIDetailViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.EsubSOFIErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress.EsubSOFIInsuredAddressViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain.EsubSOFIInsuredAgentReportAdditionalExplainViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation.EsubSOFIInsuredAgentReportCancellationViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting.EsubSOFIInsuredAgentReportDirectMeetingViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile.EsubSOFIInsuredAgentReportDomicileViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate.EsubSOFIInsuredAgentReportIdentityValidateViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer.EsubSOFIInsuredAgentReportIncorrectAnswerViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth.EsubSOFIInsuredAgentReportMindBodyHealthViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation.EsubSOFIInsuredAgentReportRelationViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex.EsubSOFIInsuredAgentReportIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident.EsubSOFIInsuredMedicalAccidentViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis.EsubSOFIInsuredMedicalBMISViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.cancerbraindisease.EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition.EsubSOFIInsuredMedicalConditionViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases.EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.diagnosedisease.EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.disability.EsubSOFIInsuredMedicalDisabilityViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor.EsubSOFIInsuredMedicalDoctorViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease.EsubSOFIInsuredMedicalGeneticalDiseaseViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit.EsubSOFIInsuredMedicalHabitViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health.EsubSOFIInsuredMedicalHealthViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker.EsubSOFIInsuredMedicalHeavySmokerViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity.EsubSOFIInsuredMedicalHighRiskActivityViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids.EsubSOFIInsuredMedicalHivAidsViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck.EsubSOFIInsuredMedicalPhysicalCheckViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth.EsubSOFIInsuredMedicalPrematureBirthViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly.EsubSOFIInsuredMedicalWomenOnlyViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonlyquestion.EsubSOFIInsuredMedicalWomenOnlyQuestionViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex.EsubSOFIInsuredMedicalIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredsubindex.EsubSOFIInsuredSubIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork.EsubSOFIInsuredWorkViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexViewModel
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature.EsubSOFIReviewSignatureViewModel
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailViewModel
import com.welvotix.sequispro.android.findlead.list.FindLeadPresenter
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewModel
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthViewModel
import com.welvotix.sequispro.android.fourbox.index.FourBoxIndexViewModel
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecase
import com.welvotix.sequispro.android.login.usecase.CredentialUsecase
import com.welvotix.sequispro.android.monitoring.branch.ExMonBranchPresenter
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomPresenter
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataPresenter
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenPresenter
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexPresenter
import com.welvotix.sequispro.android.monitoring.product.ExMonProductPresenter
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionPresenter
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecase
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModel
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModel
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailViewModel
import com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataViewModel
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryViewModel
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkViewModel
import com.welvotix.sequispro.android.newmain.NewMainViewModel
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModel
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModel
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApi
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApiGateway
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import kotlin.reflect.KClass
import org.koin.ext.getFullName

/**
 * Koin module bodies and small screen callbacks, merged into one function class and selected by [index].
 */
class KoinModuleLambda(val index: Int) : (Any?) -> Any? {

    // new lead module
    private fun defineNewLeadModule(receiver: Any?): Any? {
        // The receiver arrives untyped because the class implements (Any?) -> Any?. A null
        // argument, or anything that is not a Koin Module, makes this cast throw before a single
        // definition is registered, so the module is left untouched.
        val module = receiver as Module
        // All six screens are factories.
        module.factory { LeadMonitoringDefinitions(21)(this, it) as NewLeadSummaryViewModel }
        // Inside each lambda, this is the resolving Koin Scope and it is the ParametersHolder, and
        // both are passed on unchanged. Values supplied through parametersOf when the view model
        // is requested therefore reach the definition function that builds it.
        module.factory { LeadMonitoringDefinitions(22)(this, it) as NewLeadDetailViewModel }
        // The cast is what Koin records as the bound type, because factory infers its type
        // parameter from the lambda's result. If the definition returns some other class, the cast
        // throws only when this view model is requested, not when the module loads, and Koin
        // reports it as an instance creation failure.
        module.factory { LeadMonitoringDefinitions(23)(this, it) as NewLeadBasicInfoViewModel }
        // Factory definitions build a fresh instance on every get or inject, so two callers asking
        // Koin for NewLeadSelfDataViewModel never receive the same object from this registration.
        module.factory { LeadMonitoringDefinitions(24)(this, it) as NewLeadSelfDataViewModel }
        module.factory { LeadMonitoringDefinitions(25)(this, it) as NewLeadWorkViewModel }
        // LeadMonitoringDefinitions indices 21 to 26 go, in line order, to these six entries. Each
        // number is tied to the cast on its own line, so moving a line keeps its number; changing
        // a number without changing the cast pairs a screen with another definition.
        module.factory { LeadMonitoringDefinitions(26)(this, it) as NewLeadAddressViewModel }
        // Unit ends every module body, so invoke returns Unit for every module index no matter how
        // many definitions were added.
        return Unit
    }

    // new main module
    private fun defineNewMainModule(receiver: Any?): Any? {
        // Same untyped receiver as the new lead body. Anything other than a Module throws here.
        val module = receiver as Module
        // These entries continue the LeadMonitoringDefinitions numbering at 27, 28 and 29, right
        // after the 21 to 26 used by the new lead body. Like those, they are factories and give a
        // new instance on each request.
        module.factory { LeadMonitoringDefinitions(27)(this, it) as NewMainViewModel }
        module.factory { LeadMonitoringDefinitions(28)(this, it) as NewHomeViewModel }
        module.factory { LeadMonitoringDefinitions(29)(this, it) as NewSalesViewModel }
        // Unlike the three entries above, this one takes its definition from TeamDefinitions.
        module.factory { TeamDefinitions(0)(this, it) as NewTeamViewModel }
        // Unit, as in the other module bodies.
        return Unit
    }

    // core usecase module; singletons are also created eagerly when the module asks for it
    private fun defineCoreUsecaseModule(receiver: Any?): Any? {
        // Every entry in this body is a single. Koin runs its lambda on the first request, caches
        // the result and hands that same instance to every later request for as long as the Koin
        // container lives.
        val module = receiver as Module
        // A single's lambda runs only once. The Scope and parameters of whichever caller resolves
        // it first are the ones the shared instance is built with, and parameters passed by later
        // callers have no effect on it.
        module.single { CoreUsecaseFactory(9)(this, it) as AgentUsecase }
        module.single { CoreUsecaseFactory(1)(this, it) as CredentialUsecase }
        // FirebaseAnalytics is bound here beside the use cases, so a definition in any loaded
        // module that calls get for FirebaseAnalytics receives this one cached instance.
        module.single { CoreUsecaseFactory(13)(this, it) as FirebaseAnalytics }
        // Two classes named TrackerUsecase are bound: this one from core.usecase and the next from
        // the ruby package. Koin keys definitions by class, so the fully qualified name on the
        // next line keeps them as two separate entries and neither replaces the other.
        module.single { CoreUsecaseFactory(17)(this, it) as TrackerUsecase }
        // Callers must import or name the ruby TrackerUsecase to receive this entry. Asking for
        // the core TrackerUsecase returns the entry on the line above.
        module.single { CoreUsecaseFactory(18)(this, it) as com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase }
        module.single { CoreUsecaseFactory(19)(this, it) as ObjectConverterUsecase }
        module.single { CoreUsecaseFactory(21)(this, it) as ResourceUsecase }
        module.single { CoreUsecaseFactory(22)(this, it) as MasterPlanUsecase }
        module.single { CoreUsecaseFactory(23)(this, it) as NotificationUsecase }
        module.single { CoreUsecaseFactory(24)(this, it) as FCMUsecase }
        // Index 20 sits between 24 and 25. The numbers do not follow line order, so when tracing
        // which definition builds a type, search for its cast, not for its position.
        module.single { CoreUsecaseFactory(20)(this, it) as NotificationCheckerUsecase }
        module.single { CoreUsecaseFactory(25)(this, it) as MasterDataUsecase }
        module.single { CoreUsecaseFactory(26)(this, it) as RelationUsecase }
        module.single { CoreUsecaseFactory(27)(this, it) as BenefitUsecase }
        module.single { CoreUsecaseFactory(28)(this, it) as DownloadFileUsecase }
        // This body uses every CoreUsecaseFactory index from 0 to 29 exactly once, spread across
        // the lines above and below.
        module.single { CoreUsecaseFactory(29)(this, it) as FormVerifierUsecase }
        // EFLKUsecase and EFLKFormUsecase come from GatewayDefinitions, and EFLKMasterUsecase from
        // TeamDefinitions. This body therefore draws from three definition classes, and
        // GatewayDefinitions indices 0 and 1 are used only here.
        module.single { GatewayDefinitions(0)(this, it) as EFLKUsecase }
        module.single { GatewayDefinitions(1)(this, it) as EFLKFormUsecase }
        // TeamDefinitions index 29 builds this entry; index 0 of the same class supplies
        // NewTeamViewModel in the new main body.
        module.single { TeamDefinitions(29)(this, it) as EFLKMasterUsecase }
        module.single { CoreUsecaseFactory(0)(this, it) as LocalMasterParamUsecase }
        module.single { CoreUsecaseFactory(2)(this, it) as EFLKCityUsecase }
        module.single { CoreUsecaseFactory(3)(this, it) as ERecruitmentUsecase }
        module.single { CoreUsecaseFactory(4)(this, it) as SearchLocationUsecase }
        module.single { CoreUsecaseFactory(5)(this, it) as SIUsecase }
        module.single { CoreUsecaseFactory(6)(this, it) as NearestAgeUsecase }
        module.single { CoreUsecaseFactory(7)(this, it) as LeadUsecase }
        module.single { CoreUsecaseFactory(8)(this, it) as PhonebookUsecase }
        module.single { CoreUsecaseFactory(10)(this, it) as PhoneCountryUsecase }
        // EsubUsecase is a single, so state it holds is seen by every screen and use case that
        // resolves it. The e-submission body, by contrast, registers EsubGeneralUsecase and
        // EsubVerifierUsecase as factories.
        module.single { CoreUsecaseFactory(11)(this, it) as EsubUsecase }
        module.single { CoreUsecaseFactory(12)(this, it) as MasterTinUsecase }
        module.single { CoreUsecaseFactory(14)(this, it) as MasterBankCodeUsecase }
        // RemoteConfigUsecase, FirebaseRemoteConfig and RemoteConfigGateway are all singles, the
        // last two in the general gateway body, so each is held once per container.
        module.single { CoreUsecaseFactory(15)(this, it) as RemoteConfigUsecase }
        module.single { CoreUsecaseFactory(16)(this, it) as AddressMasterDataUsecase }
        // Unit, as in the other module bodies.
        return Unit
    }

    // database module
    private fun defineDatabaseModule(receiver: Any?): Any? {
        // The receiver must be a Koin Module; null or any other type throws at this cast.
        val module = receiver as Module
        // AppDatabase and every DAO are singletons.
        module.single { GatewayDefinitions(4)(this, it) as AppDatabase }
        // The DAO singles are created lazily, each on its own first request. If a DAO definition
        // resolves AppDatabase through get, it receives the single AppDatabase registered just
        // above, so all DAOs built that way share one database object.
        module.single { GatewayDefinitions(5)(this, it) as DaoMasterData }
        module.single { GatewayDefinitions(6)(this, it) as DaoMasterPlan }
        // GatewayDefinitions indices 4 to 11 run in line order through the database body:
        // AppDatabase first, then the seven DAOs.
        module.single { GatewayDefinitions(7)(this, it) as DaoGeneralMaster }
        module.single { GatewayDefinitions(8)(this, it) as DaoEFLKCity }
        module.single { GatewayDefinitions(9)(this, it) as DaoPhoneCountry }
        module.single { GatewayDefinitions(10)(this, it) as DaoMasterTin }
        module.single { GatewayDefinitions(11)(this, it) as DaoMasterBankCode }
        // Unit, as in the other module bodies.
        return Unit
    }

    // general gateway module
    private fun defineGeneralGatewayModule(receiver: Any?): Any? {
        // The receiver must be a Koin Module; null or any other type throws at this cast.
        val module = receiver as Module
        // These gateways are singles, so anything CredentialGateway or the others keep in memory
        // is shared by every use case that resolves them, for the container's lifetime.
        module.single { GatewayDefinitions(12)(this, it) as CredentialGateway }
        module.single { GatewayDefinitions(13)(this, it) as FCMTokenGateway }
        module.single { GatewayDefinitions(14)(this, it) as AgentGateway }
        module.single { GatewayDefinitions(15)(this, it) as ResourceGateway }
        module.single { GatewayDefinitions(16)(this, it) as ExMonStateGateway }
        // FirebaseRemoteConfig is bound in this gateway body, while FirebaseAnalytics is bound in
        // the core use case body. Both are cached singles.
        module.single { GatewayDefinitions(17)(this, it) as FirebaseRemoteConfig }
        module.single { GatewayDefinitions(18)(this, it) as RemoteConfigGateway }
        // Unit, as in the other module bodies.
        return Unit
    }

    // network gateway module
    private fun defineNetworkGatewayModule(receiver: Any?): Any? {
        // The receiver must be a Koin Module; null or any other type throws at this cast.
        val module = receiver as Module
        // GatewayDefinitions indices 19 to 27 supply the nine network gateways in line order, all
        // as singles.
        module.single { GatewayDefinitions(19)(this, it) as GeneralApiGateway }
        module.single { GatewayDefinitions(20)(this, it) as EFLKApiGateway }
        module.single { GatewayDefinitions(21)(this, it) as ExMonApiGateway }
        module.single { GatewayDefinitions(22)(this, it) as SIApiGateway }
        module.single { GatewayDefinitions(23)(this, it) as EsubApiGateway }
        module.single { GatewayDefinitions(24)(this, it) as FourBoxApiGateway }
        module.single { GatewayDefinitions(25)(this, it) as ErecruitmentMonitoringApiGateway }
        module.single { GatewayDefinitions(26)(this, it) as SalesMonitoringApiGateway }
        // ActivityMonitoringApiGateway is imported from the presalesactivitymonitoring package,
        // not from core.gateway.network, yet it is registered here with the other network gateways
        // as a single.
        module.single { GatewayDefinitions(27)(this, it) as ActivityMonitoringApiGateway }
        // Unit, as in the other module bodies.
        return Unit
    }

    // server module
    private fun defineServerModule(receiver: Any?): Any? {
        // The receiver must be a Koin Module; null or any other type throws at this cast.
        val module = receiver as Module
        // OkHttpClient, the APIs and both root check entries are all singletons; all but two
        // of them are the definitions of the app module.
        module.includes(app)
        // GatewayDefinitions 28 and 29 are its last two indices. Across this class each
        // GatewayDefinitions index from 0 to 29 is used once, in the core use case, database
        // gateway, database, general gateway, network gateway and server bodies.
        module.single { GatewayDefinitions(28)(this, it) as ERecruitmentApi }
        // SIApi is a cached single. A definition elsewhere that resolves SIApi through get, such
        // as a gateway's, receives this same instance.
        module.single { GatewayDefinitions(29)(this, it) as SIApi }
        // Unit, as in the other module bodies.
        return Unit
    }

    // callback of the new asset review screen; the value is ignored
    private fun onNewAssetReviewResult(value: Any?): Any? {
        // The cast only checks the type: null or a non-String throws. Otherwise the String is
        // dropped and nothing else happens.
        value as String
        // Unit is returned whatever the String held, including an empty one.
        return Unit
    }

    // the find lead detail screen refuses every state change
    private fun confirmFindLeadDetailChange(value: Any?): Any? {
        // A null or non-ModalBottomSheetValue argument throws here instead of reaching the
        // constant result below.
        value as ModalBottomSheetValue
        // Returns false for every value of the right type; the cast still rejects anything that is
        // not a ModalBottomSheetValue.
        return false
    }

    // callback of the lead list screen; does nothing
    private fun onLeadListEvent(value: Any?): Any? {
        // Paging load states are only type-checked, then discarded. Loading, error and not-loading
        // states for refresh, prepend and append all lead to the same Unit.
        value as CombinedLoadStates
        return Unit
    }

    // callback of the my EFLK screen; does nothing
    private fun onMyEflkEvent(value: Any?): Any? {
        // Same behaviour as the lead list callback: any CombinedLoadStates is accepted and
        // ignored.
        value as CombinedLoadStates
        return Unit
    }

    // callback of the my team EFLK screen; does nothing
    private fun onMyTeamEflkEvent(value: Any?): Any? {
        // Same behaviour as the lead list callback: any CombinedLoadStates is accepted and
        // ignored, and anything else throws at the cast.
        value as CombinedLoadStates
        return Unit
    }

    // one bullet line of the payment screen text
    private fun formatPaymentLine(value: Any?): Any? {
        // A null or non-String argument throws at this cast, so the caller must filter out nulls
        // before formatting.
        val line = value as String
        // Prefixes a dash and a space and appends a newline. For example, Transfer becomes a dash,
        // a space, Transfer and a newline, and an empty string becomes just the dash, the space
        // and the newline. Concatenating several results gives one bullet per line.
        return "- $line\n"
    }

    // navigation options popping back to the payment detail route
    private fun popUpToPaymentDetail(receiver: Any?): Any? {
        // Not inclusive and without saving state; a blank route is rejected by popUpTo.
        (receiver as NavOptionsBuilder).popUpTo("detail")
        // Returns Unit; the only effect is the pop-up setting written into the builder passed in.
        return Unit
    }

    // navigation options popping everything up to destination id 0, inclusive
    private fun popUpToStart(receiver: Any?): Any? {
        (receiver as NavOptionsBuilder).popUpTo(0) { inclusive = true }
        // Returns Unit; the effect lives in the builder. With inclusive set, the destination
        // matched by the given id is popped as well, not just the ones above it.
        return Unit
    }

    // callback of the search location screen; does nothing
    private fun onSearchLocationEvent(value: Any?): Any? {
        // Search location load states are type-checked and then ignored.
        value as CombinedLoadStates
        return Unit
    }

    // callback of the search province screen; does nothing
    private fun onSearchProvinceEvent(value: Any?): Any? {
        // Search province load states are type-checked and then ignored; anything other than
        // CombinedLoadStates throws.
        value as CombinedLoadStates
        // Unit for every load state.
        return Unit
    }

    // AEP module
    private fun defineAepModule(receiver: Any?): Any? {
        // The receiver must be a Koin Module; null or any other type throws at this cast.
        val module = receiver as Module
        // AEPService is the only singleton in this module.
        module.single { DefinitionDispatcher(0)(this, it) as AEPService }
        // From here on every entry is a factory; the event screens' ones come from aepModule.
        module.includes(aepModule)
        // These factories are declared after includes but still belong to this module itself.
        // includes only adds aepModule to the set loaded along with this one, whatever its
        // position among the declarations.
        module.factory { DefinitionDispatcher(1)(this, it) as GetListParticipantUseCase }
        // DefinitionDispatcher indices 0 to 6 run in line order through this body: AEPService,
        // then the participant, attending and monitoring use case and view model pairs.
        module.factory { DefinitionDispatcher(2)(this, it) as ListParticipantViewModelImpl }
        module.factory { DefinitionDispatcher(3)(this, it) as AttendingUseCase }
        module.factory { DefinitionDispatcher(4)(this, it) as AttendingViewModel }
        // MonitoringUseCase and MonitoringViewModel come from the aep.monitoring package and are
        // separate types from the ExMon monitoring presenters registered by index 6.
        module.factory { DefinitionDispatcher(5)(this, it) as MonitoringUseCase }
        module.factory { DefinitionDispatcher(6)(this, it) as MonitoringViewModel }
        // Unit, as in the other module bodies.
        return Unit
    }

    /**
     * Each index selects one fixed branch. Module branches and the no-op callbacks return Unit,
     * index 18 returns false and 22 returns a String. Any index
     * without its own case, including negatives and 29 upward, falls through to the final branch.
     */
    override fun invoke(p1: Any?): Any? {
        // The when is an expression, so each branch's last value is what invoke returns. The
        // inline module branches end in a bare Unit, and the delegating branches return whatever
        // their helper returns.
        return when (index) {
            // getFullName is Koin's KClass extension and returns the class's full name as a
            // String. A null or non-KClass argument throws at the cast.
            0 -> (p1 as KClass<*>).getFullName()
            1 -> {
                // e-recruitment monitoring module
                val module = p1 as Module
                // Every entry in this module is a factory.
                module.factory { RecruitmentEsubDefinitions(23)(this, it) as ErecruitmentMonitoringUsecase }
                // Factories only. ErecruitmentMonitoringUsecase is built anew for each caller that
                // resolves it, so the index and source-by-detail view models hold separate
                // instances if both resolve it.
                module.factory { RecruitmentEsubDefinitions(24)(this, it) as ErecruitmentMonitoringIndexViewModel }
                module.factory { RecruitmentEsubDefinitions(25)(this, it) as ErecruitmentMonitoringSourceByDetailViewModel }
                // Unit, like the other module branches.
                Unit
            }
            2 -> {
                // e-submission module
                val module = p1 as Module
                // This body draws from four sources: EsubDefinitions, RecruitmentEsubDefinitions,
                // EsubSofiDefinitions and the viewModelFactories list. The cast on each line, not
                // its source, sets the bound type, and every entry here is a factory.
                module.factory { EsubDefinitions(6)(this, it) as EsubIndexViewModel }
                // RecruitmentEsubDefinitions supplies this list view model and, further down, the
                // payer bank and both investment view models. Together these use its indices 26 to
                // 29, with 23 to 25 taken by the e-recruitment monitoring body.
                module.factory { RecruitmentEsubDefinitions(28)(this, it) as EsubListViewModel }
                module.factory { EsubDefinitions(10)(this, it) as EsubPolicyHolderIndexViewModel }
                module.factory { EsubDefinitions(22)(this, it) as EsubPolicyHolderSelfDataViewModel }
                // viewModelFactories is read by position, and the lookup runs inside the lambda,
                // at resolution. An element missing at that position fails only when this view
                // model is requested. Shifting elements in the list moves every later entry onto
                // another definition.
                module.factory { viewModelFactories[4](this, it) as EsubPolicyHolderAddressViewModel }
                module.factory { viewModelFactories[16](this, it) as EsubPolicyHolderWorkViewModel }
                module.factory { viewModelFactories[28](this, it) as EsubPolicyHolderTaxViewModel }
                // EsubSofiDefinitions indices 0 to 7 are used in this body and 8 to 29 in the SOFI
                // body, so the two bodies together use each index once.
                module.factory { EsubSofiDefinitions(2)(this, it) as EsubPolicyHolderBankViewModel }
                module.factory { EsubSofiDefinitions(3)(this, it) as EsubPolicyHolderOtherViewModel }
                // EsubInsuredIndexViewModel comes from EsubSofiDefinitions, while its neighbours
                // for the insured self data and address screens come from EsubDefinitions 17 and
                // 28.
                module.factory { EsubSofiDefinitions(4)(this, it) as EsubInsuredIndexViewModel }
                module.factory { EsubDefinitions(17)(this, it) as EsubInsuredSelfDataViewModel }
                module.factory { EsubDefinitions(28)(this, it) as EsubInsuredAddressViewModel }
                module.factory { viewModelFactories[9](this, it) as EsubInsuredWorkViewModel }
                module.factory { viewModelFactories[20](this, it) as EsubPayerIndexViewModel }
                module.factory { EsubSofiDefinitions(1)(this, it) as EsubPayerSelfDataViewModel }
                module.factory { EsubSofiDefinitions(5)(this, it) as EsubPayerAddressViewModel }
                module.factory { EsubSofiDefinitions(6)(this, it) as EsubPayerWorkViewModel }
                module.factory { EsubSofiDefinitions(7)(this, it) as EsubPayerTaxViewModel }
                module.factory { RecruitmentEsubDefinitions(26)(this, it) as EsubPayerBankViewModel }
                module.factory { RecruitmentEsubDefinitions(27)(this, it) as EsubInvestmentIndexViewModel }
                module.factory { RecruitmentEsubDefinitions(29)(this, it) as EsubInvestmentDirectViewModel }
                // Every EsubDefinitions index from 0 to 29 appears exactly once in this body,
                // scattered across the policy holder, insured, payer, beneficiary, family,
                // insurance info and medical entries.
                module.factory { EsubDefinitions(0)(this, it) as EsubPayerPaymentViewModel }
                module.factory { EsubDefinitions(1)(this, it) as EsubBeneficiaryListViewModel }
                module.factory { EsubDefinitions(2)(this, it) as EsubBeneficiaryCreateEditViewModel }
                module.factory { EsubDefinitions(3)(this, it) as EsubPolicyHolderFamilyListViewModel }
                module.factory { EsubDefinitions(4)(this, it) as EsubFamilyCreateEditViewModel }
                module.factory { EsubDefinitions(5)(this, it) as EsubInsuredFamilyListViewModel }
                module.factory { EsubDefinitions(7)(this, it) as EsubInsuranceInfoIndexViewModel }
                module.factory { EsubDefinitions(8)(this, it) as EsubInsuranceInfoAppliedViewModel }
                module.factory { EsubDefinitions(9)(this, it) as EsubInsuranceInfoAppliedCreateEditViewModel }
                module.factory { EsubDefinitions(11)(this, it) as EsubInsuranceInfoRejectedViewModel }
                module.factory { EsubDefinitions(12)(this, it) as EsubInsuranceInfoRejectedCreateEditViewModel }
                module.factory { EsubDefinitions(13)(this, it) as EsubMedicalIndexViewModel }
                module.factory { EsubDefinitions(14)(this, it) as EsubMedicalFormViewModel }
                module.factory { EsubDefinitions(15)(this, it) as EsubMedicalHealthViewModel }
                module.factory { EsubDefinitions(16)(this, it) as EsubMedicalDisabilityViewModel }
                module.factory { EsubDefinitions(18)(this, it) as EsubMedicalAccidentViewModel }
                module.factory { EsubDefinitions(19)(this, it) as EsubMedicalHighRiskActivityViewModel }
                module.factory { EsubDefinitions(20)(this, it) as EsubMedicalPhysicalCheckViewModel }
                module.factory { EsubDefinitions(21)(this, it) as EsubMedicalHivAidsViewModel }
                module.factory { EsubDefinitions(23)(this, it) as EsubMedicalHabitViewModel }
                module.factory { EsubDefinitions(24)(this, it) as EsubMedicalBMISViewModel }
                module.factory { EsubDefinitions(25)(this, it) as EsubMedicalDiagnoseDiseaseViewModel }
                module.factory { EsubDefinitions(26)(this, it) as EsubMedicalGeneticalDiseaseViewModel }
                module.factory { EsubDefinitions(27)(this, it) as EsubMedicalWomenOnlyViewModel }
                module.factory { EsubDefinitions(29)(this, it) as EsubMedicalDoctorViewModel }
                // From here the medical EPCIP and agent report screens read viewModelFactories in
                // ascending order: 0 to 3, then 5 to 8, then 10 to 13. Positions 4 and 9 were
                // taken earlier by the policy holder address and insured work screens.
                module.factory { viewModelFactories[0](this, it) as EsubMedicalEPCIPViewModel }
                module.factory { viewModelFactories[1](this, it) as EsubAgentReportIndexViewModel }
                module.factory { viewModelFactories[2](this, it) as EsubAgentReportFormViewModel }
                module.factory { viewModelFactories[3](this, it) as EsubAgentReportRelationViewModel }
                module.factory { viewModelFactories[5](this, it) as EsubAgentReportMindBodyHealthViewModel }
                module.factory { viewModelFactories[6](this, it) as EsubAgentReportDirectMeetingViewModel }
                module.factory { viewModelFactories[7](this, it) as EsubAgentReportIncorrectAnswerViewModel }
                module.factory { viewModelFactories[8](this, it) as EsubAgentReportCancellationViewModel }
                module.factory { viewModelFactories[10](this, it) as EsubAgentReportExaminedDataViewModel }
                module.factory { viewModelFactories[11](this, it) as EsubAgentReportAdditionalExplainViewModel }
                module.factory { viewModelFactories[12](this, it) as EsubAgentReportIdentityValidateViewModel }
                module.factory { viewModelFactories[13](this, it) as EsubAgentReportDomicileViewModel }
                module.factory { viewModelFactories[15](this, it) as EsubAssetReviewViewModel }
                // EsubErrorUsecase and EsubErrorRawUsecase are factories. Each resolution builds a
                // fresh instance, so errors gathered in one instance are not visible through
                // another.
                module.factory { viewModelFactories[17](this, it) as EsubErrorUsecase }
                module.factory { viewModelFactories[18](this, it) as EsubErrorRawUsecase }
                module.factory { viewModelFactories[19](this, it) as EsubErrorListViewModel }
                module.factory { viewModelFactories[21](this, it) as EsubBeneficiaryAddNewViewModel }
                module.factory { viewModelFactories[22](this, it) as EsubReviewIndexViewModel }
                module.factory { viewModelFactories[23](this, it) as EsubReviewSignatureViewModel }
                module.factory { viewModelFactories[24](this, it) as EsubDetailViewModel }
                // EsubGeneralUsecase, EsubVerifierUsecase and EsubRepopulateDataUsecase are
                // factories here. The SOFI verifier and SOFI use case are instead singles in the
                // next body.
                module.factory { viewModelFactories[25](this, it) as EsubGeneralUsecase }
                module.factory { viewModelFactories[26](this, it) as EsubVerifierUsecase }
                module.factory { viewModelFactories[27](this, it) as EsubRepopulateDataUsecase }
                // viewModelFactories index 29 goes to the waiting period screen. Across this body
                // every position from 0 to 29 is read except 14.
                module.factory { viewModelFactories[29](this, it) as EsubMedicalWaitingPeriodViewModel }
                // EsubSofiDefinitions index 0 closes the body with the new asset list screen.
                module.factory { EsubSofiDefinitions(0)(this, it) as EsubNewAssetListViewModel }
                // Unit, like the other module branches.
                Unit
            }
            3 -> {
                // e-submission SOFI module
                val module = p1 as Module
                // Only two entries in this body are singles; the rest, including this index view
                // model, are factories.
                module.factory { EsubSofiDefinitions(18)(this, it) as EsubSOFIIndexViewModel }
                // EsubSOFIVerifierUsecase is a single. Every SOFI screen that resolves it shares
                // one instance, built with the scope and parameters of whichever caller resolved
                // it first.
                module.single { EsubSofiDefinitions(10)(this, it) as EsubSOFIVerifierUsecase }
                // EsubSOFIUsecase is likewise a single, so data it holds carries across every SOFI
                // screen that resolves it during the container's lifetime.
                module.single { EsubSofiDefinitions(22)(this, it) as EsubSOFIUsecase }
                // SofiLeadDefinitions indices 0 to 23 are used in this body. Indices 25 to 29 go
                // to the find lead and four box bodies, and 24 is not used in this class.
                module.factory { SofiLeadDefinitions(4)(this, it) as EsubSOFIInsuredIndexViewModel }
                module.factory { SofiLeadDefinitions(12)(this, it) as EsubSOFIInsuredSubIndexViewModel }
                module.factory { SofiLeadDefinitions(13)(this, it) as EsubSOFIInsuredSelfDataViewModel }
                module.factory { SofiLeadDefinitions(14)(this, it) as EsubSOFIInsuredAddressViewModel }
                module.factory { SofiLeadDefinitions(15)(this, it) as EsubSOFIInsuredWorkViewModel }
                module.factory { SofiLeadDefinitions(16)(this, it) as EsubSOFIInsuredMedicalIndexViewModel }
                module.factory { SofiLeadDefinitions(17)(this, it) as EsubSOFIInsuredMedicalFormViewModel }
                // Health comes from EsubSofiDefinitions 29, while the medical entries before and
                // after it come from SofiLeadDefinitions.
                module.factory { EsubSofiDefinitions(29)(this, it) as EsubSOFIInsuredMedicalHealthViewModel }
                module.factory { SofiLeadDefinitions(10)(this, it) as EsubSOFIInsuredMedicalDisabilityViewModel }
                module.factory { SofiLeadDefinitions(18)(this, it) as EsubSOFIInsuredMedicalAccidentViewModel }
                module.factory { SofiLeadDefinitions(19)(this, it) as EsubSOFIInsuredMedicalHighRiskActivityViewModel }
                module.factory { SofiLeadDefinitions(20)(this, it) as EsubSOFIInsuredMedicalPhysicalCheckViewModel }
                module.factory { SofiLeadDefinitions(21)(this, it) as EsubSOFIInsuredMedicalBMISViewModel }
                module.factory { SofiLeadDefinitions(22)(this, it) as EsubSOFIInsuredMedicalHabitViewModel }
                module.factory { SofiLeadDefinitions(23)(this, it) as EsubSOFIInsuredMedicalHivAidsViewModel }
                // From diagnose disease through the agent report examined data screen, definitions
                // come from EsubSofiDefinitions 8 to 28. Of that range, 10, 18 and 22 were used
                // earlier in this body, and 29 went to the health screen.
                module.factory { EsubSofiDefinitions(8)(this, it) as EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel }
                module.factory { EsubSofiDefinitions(9)(this, it) as EsubSOFIInsuredMedicalGeneticalDiseaseViewModel }
                module.factory { EsubSofiDefinitions(11)(this, it) as EsubSOFIInsuredMedicalWomenOnlyViewModel }
                module.factory { EsubSofiDefinitions(12)(this, it) as EsubSOFIInsuredMedicalDoctorViewModel }
                module.factory { EsubSofiDefinitions(13)(this, it) as EsubSOFIInsuredMedicalWomenOnlyQuestionViewModel }
                module.factory { EsubSofiDefinitions(14)(this, it) as EsubSOFIInsuredMedicalConditionViewModel }
                module.factory { EsubSofiDefinitions(15)(this, it) as EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel }
                module.factory { EsubSofiDefinitions(16)(this, it) as EsubSOFIInsuredMedicalHeavySmokerViewModel }
                module.factory { EsubSofiDefinitions(17)(this, it) as EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel }
                module.factory { EsubSofiDefinitions(19)(this, it) as EsubSOFIInsuredMedicalPrematureBirthViewModel }
                module.factory { EsubSofiDefinitions(20)(this, it) as EsubSOFIInsuredAgentReportIndexViewModel }
                module.factory { EsubSofiDefinitions(21)(this, it) as EsubSOFIInsuredAgentReportFormViewModel }
                module.factory { EsubSofiDefinitions(23)(this, it) as EsubSOFIInsuredAgentReportRelationViewModel }
                module.factory { EsubSofiDefinitions(24)(this, it) as EsubSOFIInsuredAgentReportAdditionalExplainViewModel }
                module.factory { EsubSofiDefinitions(25)(this, it) as EsubSOFIInsuredAgentReportCancellationViewModel }
                module.factory { EsubSofiDefinitions(26)(this, it) as EsubSOFIInsuredAgentReportDirectMeetingViewModel }
                module.factory { EsubSofiDefinitions(27)(this, it) as EsubSOFIInsuredAgentReportDomicileViewModel }
                module.factory { EsubSofiDefinitions(28)(this, it) as EsubSOFIInsuredAgentReportExaminedDataViewModel }
                // The remaining agent report, asset list, review, error, family list and detail
                // entries switch back to SofiLeadDefinitions.
                module.factory { SofiLeadDefinitions(0)(this, it) as EsubSOFIInsuredAgentReportIdentityValidateViewModel }
                module.factory { SofiLeadDefinitions(1)(this, it) as EsubSOFIInsuredAgentReportIncorrectAnswerViewModel }
                module.factory { SofiLeadDefinitions(2)(this, it) as EsubSOFIInsuredAgentReportMindBodyHealthViewModel }
                module.factory { SofiLeadDefinitions(3)(this, it) as EsubSOFIInsuredAssetListViewModel }
                module.factory { SofiLeadDefinitions(5)(this, it) as EsubSOFIReviewSignatureViewModel }
                module.factory { SofiLeadDefinitions(6)(this, it) as EsubSOFIReviewIndexViewModel }
                // EsubSOFIErrorUsecase is a factory, unlike the SOFI use case single. Each
                // resolution gets its own error use case.
                module.factory { SofiLeadDefinitions(7)(this, it) as EsubSOFIErrorUsecase }
                module.factory { SofiLeadDefinitions(8)(this, it) as EsubSOFIErrorListViewModel }
                module.factory { SofiLeadDefinitions(9)(this, it) as EsubSOFIInsuredFamilyListViewModel }
                module.factory { SofiLeadDefinitions(11)(this, it) as EsubSOFIDetailViewModel }
                // Unit, like the other module branches.
                Unit
            }
            4 -> {
                // find lead module
                val module = p1 as Module
                // Factories only.
                module.factory { SofiLeadDefinitions(25)(this, it) as FindLeadPresenter }
                // FindLeadUsecase is a factory, so the presenter and the detail view model receive
                // separate instances if each resolves it.
                module.factory { SofiLeadDefinitions(26)(this, it) as FindLeadUsecase }
                module.factory { SofiLeadDefinitions(27)(this, it) as FindLeadDetailViewModel }
                // Unit, like the other module branches.
                Unit
            }
            5 -> {
                // four box module
                val module = p1 as Module
                // FourBoxUsecase is a factory and is rebuilt for each resolution.
                module.factory { SofiLeadDefinitions(28)(this, it) as FourBoxUsecase }
                module.factory { SofiLeadDefinitions(29)(this, it) as FourBoxIndexViewModel }
                // MonitoringViewByViewModel lives in core.widget.dialog but is registered in this
                // four box body. In this class it is registered nowhere else, and it uses
                // LeadMonitoringDefinitions 0, with 1 and 2 for the detail and growth screens.
                module.factory { LeadMonitoringDefinitions(0)(this, it) as MonitoringViewByViewModel }
                module.factory { LeadMonitoringDefinitions(1)(this, it) as FourBoxDetailViewModel }
                module.factory { LeadMonitoringDefinitions(2)(this, it) as FourBoxGrowthViewModel }
                Unit
            }
            6 -> {
                // monitoring module
                val module = p1 as Module
                // Factories only.
                module.factory { LeadMonitoringDefinitions(9)(this, it) as ExMonUsecase }
                // The monitoring use cases and presenters use LeadMonitoringDefinitions 9 to 17 in
                // line order, all as factories.
                module.factory { LeadMonitoringDefinitions(10)(this, it) as TelsaRenPresenter }
                module.factory { LeadMonitoringDefinitions(11)(this, it) as DataProcessUsecase }
                module.factory { LeadMonitoringDefinitions(12)(this, it) as ExMonProductPresenter }
                module.factory { LeadMonitoringDefinitions(13)(this, it) as ExMonRegionPresenter }
                module.factory { LeadMonitoringDefinitions(14)(this, it) as ExMonBranchPresenter }
                module.factory { LeadMonitoringDefinitions(15)(this, it) as ExMonIndexPresenter }
                module.factory { LeadMonitoringDefinitions(16)(this, it) as ChooseDataPresenter }
                module.factory { LeadMonitoringDefinitions(17)(this, it) as ChooseCustomPresenter }
                // Unit, like the other module branches.
                Unit
            }
            // Indices 7, 8 and 9 hand the Module to private helpers, which register their entries
            // and return Unit.
            7 -> defineNewLeadModule(p1)
            8 -> defineNewMainModule(p1)
            9 -> defineCoreUsecaseModule(p1)
            10 -> {
                // database gateway module
                val module = p1 as Module
                // Both gateways are singletons.
                module.single { GatewayDefinitions(2)(this, it) as GeneralMasterGateway }
                // GatewayDefinitions 2 and 3 are used only here, as singles. A gateway can
                // therefore reach the database singles through get as one shared object.
                module.single { GatewayDefinitions(3)(this, it) as EFLKCityGateway }
                // Unit, like the other module branches.
                Unit
            }
            11 -> defineDatabaseModule(p1)
            12 -> defineGeneralGatewayModule(p1)
            13 -> defineNetworkGatewayModule(p1)
            // Indices 11 to 14 delegate to the helper bodies above. Index 15 has no case, so an
            // instance built with 15 runs the final branch.
            14 -> defineServerModule(p1)
            16 -> {
                // callback of the EFLK history screen; does nothing
                p1 as CombinedLoadStates
                // Unit is returned for any load state; anything other than CombinedLoadStates
                // throws at the cast above.
                Unit
            }
            // Each callback helper casts its argument first, so a value of the wrong type or null
            // throws before anything else happens.
            17 -> onNewAssetReviewResult(p1)
            18 -> confirmFindLeadDetailChange(p1)
            19 -> onLeadListEvent(p1)
            20 -> onMyEflkEvent(p1)
            21 -> onMyTeamEflkEvent(p1)
            // The returned String holds one bulleted line ending in a newline.
            22 -> formatPaymentLine(p1)
            // Index 23 needs a NavOptionsBuilder, such as the receiver of a navigate or navOptions
            // builder block, and writes its pop-up target into it.
            23 -> popUpToPaymentDetail(p1)
            // Index 24 likewise needs a NavOptionsBuilder and sets an inclusive pop-up by
            // destination id.
            24 -> popUpToStart(p1)
            25 -> onSearchLocationEvent(p1)
            26 -> onSearchProvinceEvent(p1)
            // The AEP body registers AEPService as a single, includes aepModule and adds six
            // factories.
            27 -> defineAepModule(p1)
            28 -> {
                // Any activity result is accepted by the cast whatever its result code, with or
                // without intent data, and then ignored.
                p1 as ActivityResult
                Unit
            }
            else -> {
                // Reached for index 15 and for every index below 0 or above 28. The argument must
                // be an AgentProfileDetailEvent, or the cast throws.
                p1 as AgentProfileDetailEvent
                // The event is discarded and Unit returned.
                Unit
            }
        }
    }
}
