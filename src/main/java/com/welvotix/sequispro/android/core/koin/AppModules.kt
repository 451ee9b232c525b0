package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.aep.AEPModule
import com.welvotix.sequispro.android.calculator.CalculatorModule
import com.welvotix.sequispro.android.contest.ContestModuleKt
import com.welvotix.sequispro.android.core.koin.activity.ErecruitmentMonitoringModuleKt
import com.welvotix.sequispro.android.core.koin.activity.EsubModuleKt
import com.welvotix.sequispro.android.core.koin.activity.EsubSOFIModuleKt
import com.welvotix.sequispro.android.core.koin.activity.FindLeadModuleKt
import com.welvotix.sequispro.android.core.koin.activity.FourBoxModuleKt
import com.welvotix.sequispro.android.core.koin.activity.MonitoringModuleKt
import com.welvotix.sequispro.android.core.koin.activity.NewLeadModuleKt
import com.welvotix.sequispro.android.core.koin.activity.NewMainModuleKt
import com.welvotix.sequispro.android.core.koin.activity.SalesMonitoringActivityModule
import com.welvotix.sequispro.android.core.koin.activity.SearchCityModule
import com.welvotix.sequispro.android.core.koin.activity.SearchLocationModule
import com.welvotix.sequispro.android.core.koin.activity.SearchProvinceModule
import com.welvotix.sequispro.android.core.koin.activity.SIWithdrawalModule
import com.welvotix.sequispro.android.core.koin.activity.UXCamModule
import com.welvotix.sequispro.android.core.koin.activity.chooseLocationModule
import com.welvotix.sequispro.android.core.koin.activity.chooseSearchModule
import com.welvotix.sequispro.android.core.koin.activity.createEditLeadModule
import com.welvotix.sequispro.android.core.koin.activity.createEflkModule
import com.welvotix.sequispro.android.core.koin.activity.eflkAddressModule
import com.welvotix.sequispro.android.core.koin.activity.eflkAttachmentModule
import com.welvotix.sequispro.android.core.koin.activity.eflkBankModule
import com.welvotix.sequispro.android.core.koin.activity.eflkChoosePositionModule
import com.welvotix.sequispro.android.core.koin.activity.eflkContactModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateAddressModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateBankModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateContactModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateFamilyModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateIdentityModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateWorkModule
import com.welvotix.sequispro.android.core.koin.activity.eflkFamilyModule
import com.welvotix.sequispro.android.core.koin.activity.eflkGeneralInfoModule
import com.welvotix.sequispro.android.core.koin.activity.eflkHistoryModule
import com.welvotix.sequispro.android.core.koin.activity.eflkIdentityModule
import com.welvotix.sequispro.android.core.koin.activity.eflkIndexModule
import com.welvotix.sequispro.android.core.koin.activity.eflkOtherModule
import com.welvotix.sequispro.android.core.koin.activity.eflkResendEmailModule
import com.welvotix.sequispro.android.core.koin.activity.eflkWorkModule
import com.welvotix.sequispro.android.core.koin.activity.findAgentSettingModule
import com.welvotix.sequispro.android.core.koin.activity.launcherModule
import com.welvotix.sequispro.android.core.koin.activity.leadBirthdayModule
import com.welvotix.sequispro.android.core.koin.activity.leadDetailModule
import com.welvotix.sequispro.android.core.koin.activity.leadListModule
import com.welvotix.sequispro.android.core.koin.activity.loginModule
import com.welvotix.sequispro.android.core.koin.activity.myEFLKModule
import com.welvotix.sequispro.android.core.koin.activity.myMVIModule
import com.welvotix.sequispro.android.core.koin.activity.myTeamEFLKModule
import com.welvotix.sequispro.android.core.koin.activity.notificationModule
import com.welvotix.sequispro.android.core.koin.activity.pdfPreviewModule
import com.welvotix.sequispro.android.core.koin.activity.phonebookListModule
import com.welvotix.sequispro.android.core.koin.activity.registerERecruitmentModule
import com.welvotix.sequispro.android.core.koin.activity.siAvailableRiderModule
import com.welvotix.sequispro.android.core.koin.activity.siChoosePlanModule
import com.welvotix.sequispro.android.core.koin.activity.siCreateEditRiderModule
import com.welvotix.sequispro.android.core.koin.activity.siCurrencyProductTypeModule
import com.welvotix.sequispro.android.core.koin.activity.siIndexModule
import com.welvotix.sequispro.android.core.koin.activity.siInsuredModule
import com.welvotix.sequispro.android.core.koin.activity.siInvestmentFundModule
import com.welvotix.sequispro.android.core.koin.activity.siListModule
import com.welvotix.sequispro.android.core.koin.activity.siPassFormModule
import com.welvotix.sequispro.android.core.koin.activity.siPdfPreviewModule
import com.welvotix.sequispro.android.core.koin.activity.siPolicyHolderModule
import com.welvotix.sequispro.android.core.koin.activity.siProductInfoModule
import com.welvotix.sequispro.android.core.koin.activity.siRiderListModule
import com.welvotix.sequispro.android.core.koin.activity.siUnscheduledTopUpCreateModule
import com.welvotix.sequispro.android.core.koin.activity.siUnscheduledTopUpModule
import com.welvotix.sequispro.android.core.koin.activity.siWithdrawalCreateModule
import com.welvotix.sequispro.android.core.koin.app.CoreUsecaseModuleKt
import com.welvotix.sequispro.android.core.koin.app.DatabaseGatewayModuleKt
import com.welvotix.sequispro.android.core.koin.app.DatabaseModuleKt
import com.welvotix.sequispro.android.core.koin.app.GeneralGatewayModuleKt
import com.welvotix.sequispro.android.core.koin.app.NetworkGatewayModuleKt
import com.welvotix.sequispro.android.core.koin.app.ServerModuleKt
import com.welvotix.sequispro.android.core.koin.app.AppWidgetModule
import com.welvotix.sequispro.android.core.koin.fragment.StreamModule
import com.welvotix.sequispro.android.core.koin.fragment.activeModule
import com.welvotix.sequispro.android.core.koin.fragment.choosePhoneCountryModule
import com.welvotix.sequispro.android.core.koin.service.FirebaseMessagingModule
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesActModule
import com.welvotix.sequispro.android.erecruitment.ErecruitmentModule
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusModuleKt
import com.welvotix.sequispro.android.incomestatement.IncomeStatementModuleKt
import com.welvotix.sequispro.android.leaderboard.LeaderboardModuleKt
import com.welvotix.sequispro.android.lead.LeadModule
import com.welvotix.sequispro.android.payment.PaymentModule
import com.welvotix.sequispro.android.polisDetail.PolisDetailModule
import com.welvotix.sequispro.android.polisList.polisListModule
import com.welvotix.sequispro.android.premiumDue.PremiumDueModule
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringModuleKt
import com.welvotix.sequispro.android.salesActivity.SalesActModule
import com.welvotix.sequispro.android.sqbox.SQBoxModule
import org.koin.core.module.Module

/**
 * Every Koin module of the app, in the order SequisProApplication hands them to startKoin. Where a
 * module stands twice (core.koin.fragment/service/app and the R8-merged core/koin/app/FieldChangeListener.kt), the list takes
 * the built copy, which binds the types its callers inject.
 */
val appModules: List<Module> = listOf(
    ServerModuleKt.module,
    DatabaseModuleKt.module,
    GeneralGatewayModuleKt.module,
    CoreUsecaseModuleKt.module,
    launcherModule,
    loginModule,
    MonitoringModuleKt.module,
    notificationModule,
    FirebaseMessagingModule,
    FindLeadModuleKt.module,
    StreamModule,
    activeModule,
    SearchLocationModule,
    findAgentSettingModule,
    myEFLKModule,
    eflkIndexModule,
    myTeamEFLKModule,
    eflkGeneralInfoModule,
    createEflkModule,
    eflkChoosePositionModule,
    eflkHistoryModule,
    SearchProvinceModule,
    SearchCityModule,
    eflkIdentityModule,
    eflkCreateIdentityModule,
    eflkFamilyModule,
    eflkCreateFamilyModule,
    eflkContactModule,
    eflkCreateContactModule,
    eflkAddressModule,
    eflkCreateAddressModule,
    eflkBankModule,
    eflkCreateBankModule,
    eflkWorkModule,
    eflkCreateWorkModule,
    eflkOtherModule,
    eflkAttachmentModule,
    eflkResendEmailModule,
    registerERecruitmentModule,
    myMVIModule,
    ErecruitmentModule.defaults,
    chooseLocationModule,
    siCurrencyProductTypeModule,
    NetworkGatewayModuleKt.module,
    DatabaseGatewayModuleKt.module,
    siChoosePlanModule,
    pdfPreviewModule,
    siPolicyHolderModule,
    siInsuredModule,
    siProductInfoModule,
    siPassFormModule,
    siCreateEditRiderModule,
    siInvestmentFundModule,
    siIndexModule,
    siUnscheduledTopUpModule,
    siUnscheduledTopUpCreateModule,
    SIWithdrawalModule,
    siWithdrawalCreateModule,
    siRiderListModule,
    siAvailableRiderModule,
    AEPModule.defaultConfig,
    siListModule,
    leadListModule,
    createEditLeadModule,
    leadDetailModule,
    phonebookListModule,
    choosePhoneCountryModule,
    EsubModuleKt.module,
    siPdfPreviewModule,
    chooseSearchModule,
    CalculatorModule.instance,
    LeadModule.leadModule,
    leadBirthdayModule,
    polisListModule,
    PaymentModule.paymentModule,
    EsubSOFIModuleKt.module,
    PolisDetailModule.module,
    PremiumDueModule.premiumDueModule,
    SQBoxModule.module,
    FourBoxModuleKt.module,
    CreateSalesActModule.config,
    SalesActModule.salesActModule,
    UXCamModule,
    SalesActModule.activityListModule,
    ErecruitmentMonitoringModuleKt.module,
    SalesMonitoringActivityModule,
    NewLeadModuleKt.module,
    FourBoxPlusModuleKt.fourBoxPlusConfig,
    NewMainModuleKt.module,
    ActivityMonitoringModuleKt.module,
    AppWidgetModule,
    IncomeStatementModuleKt.incomeStatementModule,
    LeaderboardModuleKt.leaderboardModule,
    ContestModuleKt.contestState,
)
