package app.di

import Q9.b_2
import Q9.c_2
import P.f0_2
import activitydefinitions.EsubDefinitions
import activitydefinitions.EsubFormDefinitions
import activitydefinitions.EsubSofiDefinitions
import activitydefinitions.LeadMonitoringDefinitions
import activitydefinitions.RecruitmentEsubDefinitions
import activitydefinitions.SofiLeadDefinitions
import activitydefinitions.TeamDefinitions
import app.core.koin.CoreUsecaseFactory
import appdefinitions.GatewayDefinitions
import appdefinitions.ServerDefinitions
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvotix.sequispro.android.aep.AepUtil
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
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListViewModel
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
import firebaseconfig.FirebaseConfigProvider
import okhttp3.OkHttpClient
import rootcheck.RootCheckContext
import v3.H_2
import z3.r_2

/**
 * Koin module bodies and small screen callbacks, merged into one function class and selected by [index].
 */
class KoinModuleLambda(val index: Int) : (Any?) -> Any? {

    // new lead module
    private fun defineNewLeadModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        // All six screens are factories, so none of them is added to module.c.
        val kind = c_2.Factory
        val rootQualifier = W9.a_2.c
        module.a(R9.a_2(b_2(rootQualifier, NewLeadSummaryViewModel::class, LeadMonitoringDefinitions(21), kind)))
        module.a(R9.a_2(b_2(rootQualifier, NewLeadDetailViewModel::class, LeadMonitoringDefinitions(22), kind)))
        module.a(R9.a_2(b_2(rootQualifier, NewLeadBasicInfoViewModel::class, LeadMonitoringDefinitions(23), kind)))
        module.a(R9.a_2(b_2(rootQualifier, NewLeadSelfDataViewModel::class, LeadMonitoringDefinitions(24), kind)))
        module.a(R9.a_2(b_2(rootQualifier, NewLeadWorkViewModel::class, LeadMonitoringDefinitions(25), kind)))
        // The final entry goes through AepUtil.registerFactory rather than module.a, as in the
        // other factory modules.
        AepUtil.registerFactory(b_2(rootQualifier, NewLeadAddressViewModel::class, LeadMonitoringDefinitions(26), kind), module)
        return Unit
    }

    // new main module
    private fun defineNewMainModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        val kind = c_2.Factory
        val rootQualifier = W9.a_2.c
        module.a(R9.a_2(b_2(rootQualifier, NewMainViewModel::class, LeadMonitoringDefinitions(27), kind)))
        module.a(R9.a_2(b_2(rootQualifier, NewHomeViewModel::class, LeadMonitoringDefinitions(28), kind)))
        module.a(R9.a_2(b_2(rootQualifier, NewSalesViewModel::class, LeadMonitoringDefinitions(29), kind)))
        // Unlike the three entries above, this one takes its definition from TeamDefinitions and
        // is registered through AepUtil.registerFactory.
        AepUtil.registerFactory(b_2(rootQualifier, NewTeamViewModel::class, TeamDefinitions(0), kind), module)
        return Unit
    }

    // core usecase module; singletons are also queued for eager creation when the module asks for it
    private fun defineCoreUsecaseModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        val kind = c_2.Singleton
        val rootQualifier = W9.a_2.c
        // The first singleton is registered before the eager-creation flag is read. The flag is
        // then read once and applied to every singleton after it.
        val agentUsecase = b2.a_2.d(b_2(rootQualifier, AgentUsecase::class, CoreUsecaseFactory(9), kind), module)
        val createdAtStart = module.a
        if (createdAtStart) module.c.add(agentUsecase)
        // Each later singleton carries the same `.also` check. A new entry without it is
        // registered but never queued in module.c.
        b2.a_2.d(b_2(rootQualifier, CredentialUsecase::class, CoreUsecaseFactory(1), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, FirebaseAnalytics::class, CoreUsecaseFactory(13), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, TrackerUsecase::class, CoreUsecaseFactory(17), kind), module).also { if (createdAtStart) module.c.add(it) }
        // Fully qualified because the simple name TrackerUsecase already refers to the
        // core.usecase class imported above. The two are distinct classes and get separate
        // entries.
        b2.a_2.d(b_2(rootQualifier, com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase::class, CoreUsecaseFactory(18), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ObjectConverterUsecase::class, CoreUsecaseFactory(19), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ResourceUsecase::class, CoreUsecaseFactory(21), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, MasterPlanUsecase::class, CoreUsecaseFactory(22), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, NotificationUsecase::class, CoreUsecaseFactory(23), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, FCMUsecase::class, CoreUsecaseFactory(24), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, NotificationCheckerUsecase::class, CoreUsecaseFactory(20), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, MasterDataUsecase::class, CoreUsecaseFactory(25), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, RelationUsecase::class, CoreUsecaseFactory(26), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, BenefitUsecase::class, CoreUsecaseFactory(27), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, DownloadFileUsecase::class, CoreUsecaseFactory(28), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, FormVerifierUsecase::class, CoreUsecaseFactory(29), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EFLKUsecase::class, GatewayDefinitions(0), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EFLKFormUsecase::class, GatewayDefinitions(1), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EFLKMasterUsecase::class, TeamDefinitions(29), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, LocalMasterParamUsecase::class, CoreUsecaseFactory(0), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EFLKCityUsecase::class, CoreUsecaseFactory(2), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ERecruitmentUsecase::class, CoreUsecaseFactory(3), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, SearchLocationUsecase::class, CoreUsecaseFactory(4), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, SIUsecase::class, CoreUsecaseFactory(5), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, NearestAgeUsecase::class, CoreUsecaseFactory(6), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, LeadUsecase::class, CoreUsecaseFactory(7), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, PhonebookUsecase::class, CoreUsecaseFactory(8), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, PhoneCountryUsecase::class, CoreUsecaseFactory(10), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EsubUsecase::class, CoreUsecaseFactory(11), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, MasterTinUsecase::class, CoreUsecaseFactory(12), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, MasterBankCodeUsecase::class, CoreUsecaseFactory(14), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, RemoteConfigUsecase::class, CoreUsecaseFactory(15), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, AddressMasterDataUsecase::class, CoreUsecaseFactory(16), kind), module).also { if (createdAtStart) module.c.add(it) }
        return Unit
    }

    // database module
    private fun defineDatabaseModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        val kind = c_2.Singleton
        val rootQualifier = W9.a_2.c
        // AppDatabase and every DAO are singletons. The flag read below decides for all of them
        // together whether they are queued.
        val appDatabase = b2.a_2.d(b_2(rootQualifier, AppDatabase::class, GatewayDefinitions(4), kind), module)
        val createdAtStart = module.a
        if (createdAtStart) module.c.add(appDatabase)
        b2.a_2.d(b_2(rootQualifier, DaoMasterData::class, GatewayDefinitions(5), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, DaoMasterPlan::class, GatewayDefinitions(6), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, DaoGeneralMaster::class, GatewayDefinitions(7), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, DaoEFLKCity::class, GatewayDefinitions(8), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, DaoPhoneCountry::class, GatewayDefinitions(9), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, DaoMasterTin::class, GatewayDefinitions(10), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, DaoMasterBankCode::class, GatewayDefinitions(11), kind), module).also { if (createdAtStart) module.c.add(it) }
        return Unit
    }

    // general gateway module
    private fun defineGeneralGatewayModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        val kind = c_2.Singleton
        val rootQualifier = W9.a_2.c
        val credentialGateway = b2.a_2.d(b_2(rootQualifier, CredentialGateway::class, GatewayDefinitions(12), kind), module)
        // Read once after the first registration; every gateway below follows the same decision.
        val createdAtStart = module.a
        if (createdAtStart) module.c.add(credentialGateway)
        b2.a_2.d(b_2(rootQualifier, FCMTokenGateway::class, GatewayDefinitions(13), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, AgentGateway::class, GatewayDefinitions(14), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ResourceGateway::class, GatewayDefinitions(15), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ExMonStateGateway::class, GatewayDefinitions(16), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, FirebaseConfigProvider::class, GatewayDefinitions(17), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, RemoteConfigGateway::class, GatewayDefinitions(18), kind), module).also { if (createdAtStart) module.c.add(it) }
        return Unit
    }

    // network gateway module
    private fun defineNetworkGatewayModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        val kind = c_2.Singleton
        val rootQualifier = W9.a_2.c
        val generalApiGateway = b2.a_2.d(b_2(rootQualifier, GeneralApiGateway::class, GatewayDefinitions(19), kind), module)
        // Read once after the first registration; every gateway below follows the same decision.
        val createdAtStart = module.a
        if (createdAtStart) module.c.add(generalApiGateway)
        b2.a_2.d(b_2(rootQualifier, EFLKApiGateway::class, GatewayDefinitions(20), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ExMonApiGateway::class, GatewayDefinitions(21), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, SIApiGateway::class, GatewayDefinitions(22), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EsubApiGateway::class, GatewayDefinitions(23), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, FourBoxApiGateway::class, GatewayDefinitions(24), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ErecruitmentMonitoringApiGateway::class, GatewayDefinitions(25), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, SalesMonitoringApiGateway::class, GatewayDefinitions(26), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ActivityMonitoringApiGateway::class, GatewayDefinitions(27), kind), module).also { if (createdAtStart) module.c.add(it) }
        return Unit
    }

    // server module
    private fun defineServerModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        val kind = c_2.Singleton
        val rootQualifier = W9.a_2.c
        // OkHttpClient, the APIs and both root check entries are all singletons here, queued
        // together when the flag is set.
        val okHttpClient = b2.a_2.d(b_2(rootQualifier, OkHttpClient::class, ServerDefinitions(4), kind), module)
        val createdAtStart = module.a
        if (createdAtStart) module.c.add(okHttpClient)
        b2.a_2.d(b_2(rootQualifier, ServerApi::class, ServerDefinitions(10), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ExMonApi::class, ServerDefinitions(11), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EFLKApi::class, ServerDefinitions(12), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ERecruitmentApi::class, GatewayDefinitions(28), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, SIApi::class, GatewayDefinitions(29), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, EsubApi::class, ServerDefinitions(0), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, PolisApi::class, ServerDefinitions(1), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, RootCheckContext::class, ServerDefinitions(2), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, CheckRoot::class, ServerDefinitions(3), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, FourBoxApi::class, ServerDefinitions(5), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ErecruitmentMonitoringApi::class, ServerDefinitions(6), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, SalesMonitoringApi::class, ServerDefinitions(7), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, ActivityMonitoringApi::class, ServerDefinitions(8), kind), module).also { if (createdAtStart) module.c.add(it) }
        b2.a_2.d(b_2(rootQualifier, AgencyApi::class, ServerDefinitions(9), kind), module).also { if (createdAtStart) module.c.add(it) }
        return Unit
    }

    // callback of the new asset review screen; the value is ignored
    private fun onNewAssetReviewResult(value: Any?): Any? {
        // The cast is the only work done: a non-String or null value throws, and any String is
        // discarded.
        value as String
        return Unit
    }

    // the find lead detail screen refuses every state change
    private fun confirmFindLeadDetailChange(value: Any?): Any? {
        value as f0_2
        // Returns false for every value of the right type; the cast still rejects anything that is
        // not f0_2.
        return false
    }

    // callback of the lead list screen; does nothing
    private fun onLeadListEvent(value: Any?): Any? {
        // Only the cast runs. An argument of another type, or null, throws instead of being
        // ignored.
        value as r_2
        return Unit
    }

    // callback of the my EFLK screen; does nothing
    private fun onMyEflkEvent(value: Any?): Any? {
        // Only the cast runs. An argument of another type, or null, throws instead of being
        // ignored.
        value as r_2
        return Unit
    }

    // callback of the my team EFLK screen; does nothing
    private fun onMyTeamEflkEvent(value: Any?): Any? {
        // Only the cast runs. An argument of another type, or null, throws instead of being
        // ignored.
        value as r_2
        return Unit
    }

    // one bullet line of the payment screen text
    private fun formatPaymentLine(value: Any?): Any? {
        // The cast makes a null value throw here, rather than producing "- null".
        val line = value as String
        // For example, "Transfer to account" becomes "- Transfer to account\n": a leading dash and
        // space, with a trailing newline.
        return "- $line\n"
    }

    // navigation options popping back to the payment detail route
    private fun popUpToPaymentDetail(receiver: Any?): Any? {
        val builder = receiver as H_2
        val route = "detail"
        // The check runs before any field of the builder is written, so a blank route leaves the
        // builder unchanged.
        if (route.isBlank()) {
            throw IllegalArgumentException("Cannot pop up to an empty route")
        }
        // The route is set together with d = -1, and both flags are written explicitly, so values
        // left from earlier use of the builder do not carry over.
        builder.e = route
        builder.d = -1
        builder.f = false
        builder.g = false
        return Unit
    }

    // navigation options popping everything up to destination id 0, inclusive
    private fun popUpToStart(receiver: Any?): Any? {
        val builder = receiver as H_2
        builder.d = 0
        builder.f = false
        builder.f = true
        builder.g = false
        return Unit
    }

    // callback of the search location screen; does nothing
    private fun onSearchLocationEvent(value: Any?): Any? {
        // Only the cast runs. An argument of another type, or null, throws instead of being
        // ignored.
        value as r_2
        return Unit
    }

    // callback of the search province screen; does nothing
    private fun onSearchProvinceEvent(value: Any?): Any? {
        // Only the cast runs. An argument of another type, or null, throws instead of being
        // ignored.
        value as r_2
        return Unit
    }

    // AEP module
    private fun defineAepModule(receiver: Any?): Any? {
        // A receiver of any other type, or null, makes this cast throw before anything is
        // registered.
        val module = receiver as T9.a_2
        val singletonKind = c_2.Singleton
        val rootQualifier = W9.a_2.c
        // AEPService is the only singleton in this module. Because the flag is needed just once,
        // it is checked inline, not kept in a local.
        val aepService = b2.a_2.d(b_2(rootQualifier, AEPService::class, DefinitionDispatcher(0), singletonKind), module)
        if (module.a) {
            module.c.add(aepService)
        }
        // From here on every entry is a factory, and none of them is added to module.c.
        val kind = c_2.Factory
        module.a(R9.a_2(b_2(rootQualifier, HandleInitCreateEventUseCase::class, ServerDefinitions(21), kind)))
        module.a(R9.a_2(b_2(rootQualifier, SubmitEventUseCase::class, ServerDefinitions(22), kind)))
        module.a(R9.a_2(b_2(rootQualifier, CreateEventViewModelImpl::class, ServerDefinitions(23), kind)))
        module.a(R9.a_2(b_2(rootQualifier, ListEventUseCase::class, ServerDefinitions(24), kind)))
        module.a(R9.a_2(b_2(rootQualifier, ListEventParentViewModelImpl::class, ServerDefinitions(25), kind)))
        module.a(R9.a_2(b_2(rootQualifier, ListEventTabUseCase::class, ServerDefinitions(26), kind)))
        module.a(R9.a_2(b_2(rootQualifier, ListEventTabViewModelImpl::class, ServerDefinitions(27), kind)))
        module.a(R9.a_2(b_2(rootQualifier, GetEventDetailUseCase::class, ServerDefinitions(28), kind)))
        module.a(R9.a_2(b_2(rootQualifier, EventDetailVIewModelImpl::class, ServerDefinitions(29), kind)))
        module.a(R9.a_2(b_2(rootQualifier, GetListParticipantUseCase::class, DefinitionDispatcher(1), kind)))
        module.a(R9.a_2(b_2(rootQualifier, ListParticipantViewModelImpl::class, DefinitionDispatcher(2), kind)))
        module.a(R9.a_2(b_2(rootQualifier, AttendingUseCase::class, DefinitionDispatcher(3), kind)))
        module.a(R9.a_2(b_2(rootQualifier, AttendingViewModel::class, DefinitionDispatcher(4), kind)))
        module.a(R9.a_2(b_2(rootQualifier, MonitoringUseCase::class, DefinitionDispatcher(5), kind)))
        module.a(R9.a_2(b_2(rootQualifier, MonitoringViewModel::class, DefinitionDispatcher(6), kind)))
        module.a(R9.a_2(b_2(rootQualifier, EventPhotoUsecase::class, ServerDefinitions(18), kind)))
        module.a(R9.a_2(b_2(rootQualifier, EventPhotoViewModel::class, ServerDefinitions(19), kind)))
        // The last entry goes through AepUtil.registerFactory rather than module.a, as in the
        // other factory modules.
        AepUtil.registerFactory(b_2(rootQualifier, EventPhotoReviewViewModel::class, ServerDefinitions(20), kind), module)
        return Unit
    }

    /**
     * Each index selects one fixed branch. Module branches and the no-op callbacks return Unit,
     * index 18 returns false, 22 returns a String, and 15 returns its own argument. Any index
     * without its own case, including negatives and 29 upward, falls through to the final branch.
     */
    override fun invoke(p1: Any?): Any? {
        // Read on every call, including the callback indices that never use it.
        val rootQualifier = W9.a_2.c
        return when (index) {
            // Because of the star projection, the runtime check covers only the raw class; the
            // type argument is not verified by this cast.
            0 -> Y9.a_2.a(p1 as k9.c_2<*>)
            1 -> {
                // e-recruitment monitoring module
                val module = p1 as T9.a_2
                // Every entry in this module is a factory, so module.c is never touched here.
                val kind = c_2.Factory
                module.a(R9.a_2(b_2(rootQualifier, ErecruitmentMonitoringUsecase::class, RecruitmentEsubDefinitions(23), kind)))
                module.a(R9.a_2(b_2(rootQualifier, ErecruitmentMonitoringIndexViewModel::class, RecruitmentEsubDefinitions(24), kind)))
                // As in every factory module in this class, the last entry goes through
                // AepUtil.registerFactory instead of module.a.
                AepUtil.registerFactory(b_2(rootQualifier, ErecruitmentMonitoringSourceByDetailViewModel::class, RecruitmentEsubDefinitions(25), kind), module)
                Unit
            }
            2 -> {
                // e-submission module
                val module = p1 as T9.a_2
                // All entries here are factories; none is queued in module.c, whatever module.a
                // holds.
                val kind = c_2.Factory
                module.a(R9.a_2(b_2(rootQualifier, EsubIndexViewModel::class, EsubDefinitions(6), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubListViewModel::class, RecruitmentEsubDefinitions(28), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderIndexViewModel::class, EsubDefinitions(10), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderSelfDataViewModel::class, EsubDefinitions(22), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderAddressViewModel::class, EsubFormDefinitions(4), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderWorkViewModel::class, EsubFormDefinitions(16), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderTaxViewModel::class, EsubFormDefinitions(28), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderBankViewModel::class, EsubSofiDefinitions(2), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderOtherViewModel::class, EsubSofiDefinitions(3), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuredIndexViewModel::class, EsubSofiDefinitions(4), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuredSelfDataViewModel::class, EsubDefinitions(17), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuredAddressViewModel::class, EsubDefinitions(28), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuredWorkViewModel::class, EsubFormDefinitions(9), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPayerIndexViewModel::class, EsubFormDefinitions(20), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPayerSelfDataViewModel::class, EsubSofiDefinitions(1), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPayerAddressViewModel::class, EsubSofiDefinitions(5), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPayerWorkViewModel::class, EsubSofiDefinitions(6), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPayerTaxViewModel::class, EsubSofiDefinitions(7), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPayerBankViewModel::class, RecruitmentEsubDefinitions(26), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInvestmentIndexViewModel::class, RecruitmentEsubDefinitions(27), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInvestmentDirectViewModel::class, RecruitmentEsubDefinitions(29), kind)))
                AepUtil.registerFactory(b_2(rootQualifier, EsubPayerPaymentViewModel::class, EsubDefinitions(0), kind), module)
                module.a(R9.a_2(b_2(rootQualifier, EsubBeneficiaryListViewModel::class, EsubDefinitions(1), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubBeneficiaryCreateEditViewModel::class, EsubDefinitions(2), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubPolicyHolderFamilyListViewModel::class, EsubDefinitions(3), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubFamilyCreateEditViewModel::class, EsubDefinitions(4), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuredFamilyListViewModel::class, EsubDefinitions(5), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuranceInfoIndexViewModel::class, EsubDefinitions(7), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuranceInfoAppliedViewModel::class, EsubDefinitions(8), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuranceInfoAppliedCreateEditViewModel::class, EsubDefinitions(9), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuranceInfoRejectedViewModel::class, EsubDefinitions(11), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubInsuranceInfoRejectedCreateEditViewModel::class, EsubDefinitions(12), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalIndexViewModel::class, EsubDefinitions(13), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalFormViewModel::class, EsubDefinitions(14), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalHealthViewModel::class, EsubDefinitions(15), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalDisabilityViewModel::class, EsubDefinitions(16), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalAccidentViewModel::class, EsubDefinitions(18), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalHighRiskActivityViewModel::class, EsubDefinitions(19), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalPhysicalCheckViewModel::class, EsubDefinitions(20), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalHivAidsViewModel::class, EsubDefinitions(21), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalHabitViewModel::class, EsubDefinitions(23), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalBMISViewModel::class, EsubDefinitions(24), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalDiagnoseDiseaseViewModel::class, EsubDefinitions(25), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalGeneticalDiseaseViewModel::class, EsubDefinitions(26), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalWomenOnlyViewModel::class, EsubDefinitions(27), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalDoctorViewModel::class, EsubDefinitions(29), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalEPCIPViewModel::class, EsubFormDefinitions(0), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportIndexViewModel::class, EsubFormDefinitions(1), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportFormViewModel::class, EsubFormDefinitions(2), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportRelationViewModel::class, EsubFormDefinitions(3), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportMindBodyHealthViewModel::class, EsubFormDefinitions(5), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportDirectMeetingViewModel::class, EsubFormDefinitions(6), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportIncorrectAnswerViewModel::class, EsubFormDefinitions(7), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportCancellationViewModel::class, EsubFormDefinitions(8), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportExaminedDataViewModel::class, EsubFormDefinitions(10), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportAdditionalExplainViewModel::class, EsubFormDefinitions(11), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportIdentityValidateViewModel::class, EsubFormDefinitions(12), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAgentReportDomicileViewModel::class, EsubFormDefinitions(13), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAssetListViewModel::class, EsubFormDefinitions(14), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubAssetReviewViewModel::class, EsubFormDefinitions(15), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubErrorUsecase::class, EsubFormDefinitions(17), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubErrorRawUsecase::class, EsubFormDefinitions(18), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubErrorListViewModel::class, EsubFormDefinitions(19), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubBeneficiaryAddNewViewModel::class, EsubFormDefinitions(21), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubReviewIndexViewModel::class, EsubFormDefinitions(22), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubReviewSignatureViewModel::class, EsubFormDefinitions(23), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubDetailViewModel::class, EsubFormDefinitions(24), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubGeneralUsecase::class, EsubFormDefinitions(25), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubVerifierUsecase::class, EsubFormDefinitions(26), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubRepopulateDataUsecase::class, EsubFormDefinitions(27), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubMedicalWaitingPeriodViewModel::class, EsubFormDefinitions(29), kind)))
                AepUtil.registerFactory(b_2(rootQualifier, EsubNewAssetListViewModel::class, EsubSofiDefinitions(0), kind), module)
                Unit
            }
            3 -> {
                // e-submission SOFI module
                val module = p1 as T9.a_2
                // This module mixes kinds: most entries are factories, but the two usecases below
                // are singletons.
                val kind = c_2.Factory
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIIndexViewModel::class, EsubSofiDefinitions(18), kind)))
                val singletonKind = c_2.Singleton
                val verifierUsecase = b2.a_2.d(b_2(rootQualifier, EsubSOFIVerifierUsecase::class, EsubSofiDefinitions(10), singletonKind), module)
                // The flag is read once, after the first singleton is registered, and reused for
                // the second. Only these two singletons are queued; the factories around them
                // never are.
                val createdAtStart = module.a
                if (createdAtStart) module.c.add(verifierUsecase)
                val sofiUsecase = b2.a_2.d(b_2(rootQualifier, EsubSOFIUsecase::class, EsubSofiDefinitions(22), singletonKind), module)
                if (createdAtStart) module.c.add(sofiUsecase)
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredIndexViewModel::class, SofiLeadDefinitions(4), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredSubIndexViewModel::class, SofiLeadDefinitions(12), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredSelfDataViewModel::class, SofiLeadDefinitions(13), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAddressViewModel::class, SofiLeadDefinitions(14), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredWorkViewModel::class, SofiLeadDefinitions(15), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalIndexViewModel::class, SofiLeadDefinitions(16), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalFormViewModel::class, SofiLeadDefinitions(17), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalHealthViewModel::class, EsubSofiDefinitions(29), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalDisabilityViewModel::class, SofiLeadDefinitions(10), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalAccidentViewModel::class, SofiLeadDefinitions(18), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalHighRiskActivityViewModel::class, SofiLeadDefinitions(19), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalPhysicalCheckViewModel::class, SofiLeadDefinitions(20), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalBMISViewModel::class, SofiLeadDefinitions(21), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalHabitViewModel::class, SofiLeadDefinitions(22), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalHivAidsViewModel::class, SofiLeadDefinitions(23), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalDiagnoseDiseaseViewModel::class, EsubSofiDefinitions(8), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalGeneticalDiseaseViewModel::class, EsubSofiDefinitions(9), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalWomenOnlyViewModel::class, EsubSofiDefinitions(11), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalDoctorViewModel::class, EsubSofiDefinitions(12), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalWomenOnlyQuestionViewModel::class, EsubSofiDefinitions(13), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalConditionViewModel::class, EsubSofiDefinitions(14), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalCancerBrainDiseaseViewModel::class, EsubSofiDefinitions(15), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalHeavySmokerViewModel::class, EsubSofiDefinitions(16), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel::class, EsubSofiDefinitions(17), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredMedicalPrematureBirthViewModel::class, EsubSofiDefinitions(19), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportIndexViewModel::class, EsubSofiDefinitions(20), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportFormViewModel::class, EsubSofiDefinitions(21), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportRelationViewModel::class, EsubSofiDefinitions(23), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportAdditionalExplainViewModel::class, EsubSofiDefinitions(24), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportCancellationViewModel::class, EsubSofiDefinitions(25), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportDirectMeetingViewModel::class, EsubSofiDefinitions(26), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportDomicileViewModel::class, EsubSofiDefinitions(27), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportExaminedDataViewModel::class, EsubSofiDefinitions(28), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportIdentityValidateViewModel::class, SofiLeadDefinitions(0), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportIncorrectAnswerViewModel::class, SofiLeadDefinitions(1), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAgentReportMindBodyHealthViewModel::class, SofiLeadDefinitions(2), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredAssetListViewModel::class, SofiLeadDefinitions(3), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIReviewSignatureViewModel::class, SofiLeadDefinitions(5), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIReviewIndexViewModel::class, SofiLeadDefinitions(6), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIErrorUsecase::class, SofiLeadDefinitions(7), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIErrorListViewModel::class, SofiLeadDefinitions(8), kind)))
                module.a(R9.a_2(b_2(rootQualifier, EsubSOFIInsuredFamilyListViewModel::class, SofiLeadDefinitions(9), kind)))
                AepUtil.registerFactory(b_2(rootQualifier, EsubSOFIDetailViewModel::class, SofiLeadDefinitions(11), kind), module)
                Unit
            }
            4 -> {
                // find lead module
                val module = p1 as T9.a_2
                // Factories only; the detail screen entry is registered last through
                // AepUtil.registerFactory.
                val kind = c_2.Factory
                module.a(R9.a_2(b_2(rootQualifier, FindLeadPresenter::class, SofiLeadDefinitions(25), kind)))
                module.a(R9.a_2(b_2(rootQualifier, FindLeadUsecase::class, SofiLeadDefinitions(26), kind)))
                AepUtil.registerFactory(b_2(rootQualifier, FindLeadDetailViewModel::class, SofiLeadDefinitions(27), kind), module)
                Unit
            }
            5 -> {
                // four box module
                val module = p1 as T9.a_2
                // Factories only. MonitoringViewByViewModel is registered here alongside the four
                // box screens.
                val kind = c_2.Factory
                module.a(R9.a_2(b_2(rootQualifier, FourBoxUsecase::class, SofiLeadDefinitions(28), kind)))
                module.a(R9.a_2(b_2(rootQualifier, FourBoxIndexViewModel::class, SofiLeadDefinitions(29), kind)))
                module.a(R9.a_2(b_2(rootQualifier, MonitoringViewByViewModel::class, LeadMonitoringDefinitions(0), kind)))
                module.a(R9.a_2(b_2(rootQualifier, FourBoxDetailViewModel::class, LeadMonitoringDefinitions(1), kind)))
                AepUtil.registerFactory(b_2(rootQualifier, FourBoxGrowthViewModel::class, LeadMonitoringDefinitions(2), kind), module)
                Unit
            }
            6 -> {
                // monitoring module
                val module = p1 as T9.a_2
                // Factories only; ChooseCustomPresenter closes the list through
                // AepUtil.registerFactory.
                val kind = c_2.Factory
                module.a(R9.a_2(b_2(rootQualifier, ExMonUsecase::class, LeadMonitoringDefinitions(9), kind)))
                module.a(R9.a_2(b_2(rootQualifier, TelsaRenPresenter::class, LeadMonitoringDefinitions(10), kind)))
                module.a(R9.a_2(b_2(rootQualifier, DataProcessUsecase::class, LeadMonitoringDefinitions(11), kind)))
                module.a(R9.a_2(b_2(rootQualifier, ExMonProductPresenter::class, LeadMonitoringDefinitions(12), kind)))
                module.a(R9.a_2(b_2(rootQualifier, ExMonRegionPresenter::class, LeadMonitoringDefinitions(13), kind)))
                module.a(R9.a_2(b_2(rootQualifier, ExMonBranchPresenter::class, LeadMonitoringDefinitions(14), kind)))
                module.a(R9.a_2(b_2(rootQualifier, ExMonIndexPresenter::class, LeadMonitoringDefinitions(15), kind)))
                module.a(R9.a_2(b_2(rootQualifier, ChooseDataPresenter::class, LeadMonitoringDefinitions(16), kind)))
                AepUtil.registerFactory(b_2(rootQualifier, ChooseCustomPresenter::class, LeadMonitoringDefinitions(17), kind), module)
                Unit
            }
            7 -> defineNewLeadModule(p1)
            8 -> defineNewMainModule(p1)
            9 -> defineCoreUsecaseModule(p1)
            10 -> {
                // database gateway module
                val module = p1 as T9.a_2
                // Both gateways are singletons, and each is queued separately when the flag is
                // set.
                val kind = c_2.Singleton
                val generalMasterGateway = b2.a_2.d(b_2(rootQualifier, GeneralMasterGateway::class, GatewayDefinitions(2), kind), module)
                // Read after the first registration and reused, so a gateway added below needs its
                // own `if (createdAtStart)` add to be queued too.
                val createdAtStart = module.a
                if (createdAtStart) module.c.add(generalMasterGateway)
                val eflkCityGateway = b2.a_2.d(b_2(rootQualifier, EFLKCityGateway::class, GatewayDefinitions(3), kind), module)
                if (createdAtStart) module.c.add(eflkCityGateway)
                Unit
            }
            11 -> defineDatabaseModule(p1)
            12 -> defineGeneralGatewayModule(p1)
            13 -> defineNetworkGatewayModule(p1)
            14 -> defineServerModule(p1)
            // A nullable cast: null passes through and is returned, while an argument of any other
            // type throws.
            15 -> p1 as c4.e_2?
            16 -> {
                // callback of the EFLK history screen; does nothing
                p1 as r_2
                Unit
            }
            17 -> onNewAssetReviewResult(p1)
            18 -> confirmFindLeadDetailChange(p1)
            19 -> onLeadListEvent(p1)
            20 -> onMyEflkEvent(p1)
            21 -> onMyTeamEflkEvent(p1)
            22 -> formatPaymentLine(p1)
            23 -> popUpToPaymentDetail(p1)
            24 -> popUpToStart(p1)
            25 -> onSearchLocationEvent(p1)
            26 -> onSearchProvinceEvent(p1)
            27 -> defineAepModule(p1)
            28 -> {
                // Cast-only branch: it checks the argument type and returns Unit; a mismatch or
                // null throws.
                p1 as f.a_2
                Unit
            }
            else -> {
                // Reached for every index not matched above, so a wrong index combined with a
                // non-event argument fails here with a cast error.
                p1 as AgentProfileDetailEvent
                Unit
            }
        }
    }
}
