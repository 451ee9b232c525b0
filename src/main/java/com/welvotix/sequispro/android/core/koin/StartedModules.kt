package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModel
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecase
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecaseImpl
import android.content.Context
import com.welvotix.sequispro.android.calculator.CalculatorModule
import com.welvotix.sequispro.android.lead.LeadDefinitionDispatcher
import com.welvotix.sequispro.android.incomestatement.IncomeStatementDefinitionFactory
import com.welvotix.sequispro.android.core.koin.activity.chooseSearchModule
import com.welvotix.sequispro.android.core.koin.activity.SearchLocationModule
import com.welvotix.sequispro.android.core.koin.activity.chooseLocationModule
import com.welvotix.sequispro.android.core.koin.activity.phonebookListModule
import com.welvotix.sequispro.android.core.koin.activity.createEditLeadModule
import com.welvotix.sequispro.android.core.koin.activity.leadListModule
import com.welvotix.sequispro.android.core.koin.activity.siListModule
import com.welvotix.sequispro.android.core.koin.activity.siPolicyHolderModule
import com.welvotix.sequispro.android.core.koin.activity.siInsuredModule
import com.welvotix.sequispro.android.core.koin.activity.siCurrencyProductTypeModule
import com.welvotix.sequispro.android.core.koin.activity.siChoosePlanModule
import com.welvotix.sequispro.android.core.koin.activity.siProductInfoModule
import com.welvotix.sequispro.android.core.koin.activity.siIndexModule
import com.welvotix.sequispro.android.core.koin.activity.siPdfPreviewModule
import com.welvotix.sequispro.android.core.koin.activity.siRiderListModule
import com.welvotix.sequispro.android.core.koin.activity.siAvailableRiderModule
import com.welvotix.sequispro.android.core.koin.activity.siCreateEditRiderModule
import com.welvotix.sequispro.android.core.koin.activity.siInvestmentFundModule
import com.welvotix.sequispro.android.core.koin.activity.siPassFormModule
import com.welvotix.sequispro.android.core.koin.activity.siUnscheduledTopUpModule
import com.welvotix.sequispro.android.core.koin.activity.SIWithdrawalModule
import com.welvotix.sequispro.android.core.koin.activity.siUnscheduledTopUpCreateModule
import com.welvotix.sequispro.android.core.koin.activity.siWithdrawalCreateModule
import com.welvotix.sequispro.android.core.koin.activity.findAgentSettingModule
import com.welvotix.sequispro.android.core.koin.activity.registerERecruitmentModule
import com.welvotix.sequispro.android.sqbox.SQBoxModule
import com.welvotix.sequispro.android.aep.AEPModule
import com.welvotix.sequispro.android.contest.ContestModuleKt
import com.welvotix.sequispro.android.core.koin.activity.ErecruitmentMonitoringModuleKt
import com.welvotix.sequispro.android.core.koin.activity.EsubModuleKt
import com.welvotix.sequispro.android.core.koin.activity.EsubSOFIModuleKt
import com.welvotix.sequispro.android.core.koin.activity.FindLeadModuleKt
import com.welvotix.sequispro.android.core.koin.activity.FourBoxModuleKt
import com.welvotix.sequispro.android.core.koin.activity.MonitoringModuleKt
import com.welvotix.sequispro.android.core.koin.activity.NewLeadModuleKt
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesActModule
import com.welvotix.sequispro.android.erecruitment.ErecruitmentModule
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusModuleKt
import com.welvotix.sequispro.android.lead.LeadModule
import com.welvotix.sequispro.android.leaderboard.LeaderboardModuleKt
import com.welvotix.sequispro.android.payment.PaymentModule
import com.welvotix.sequispro.android.polisDetail.PolisDetailModule
import com.welvotix.sequispro.android.polisList.polisListModule
import com.welvotix.sequispro.android.premiumDue.PremiumDueModule
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringModuleKt
import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenter
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenterImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModel
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModelImpl
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenter
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenterImpl
import io.reactivex.rxjava3.schedulers.Schedulers
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModel
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModelImpl
import com.welvotix.sequispro.android.salesActivity.SalesActivityViewModel
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewModel
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListViewModel
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListUsecase
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListViewmodel
import com.welvotix.sequispro.android.salesActivity.review.ReviewViewModel
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import com.welvotix.sequispro.android.core.koin.activity.SalesMonitoringActivityModule
import com.welvotix.sequispro.android.core.koin.activity.leadBirthdayModule
import com.welvotix.sequispro.android.core.koin.activity.leadDetailModule
import com.welvotix.sequispro.android.core.koin.activity.myMVIModule
import com.welvotix.sequispro.android.core.koin.activity.pdfPreviewModule
import com.welvotix.sequispro.android.core.koin.activity.myEFLKModule
import com.welvotix.sequispro.android.core.koin.activity.createEflkModule
import com.welvotix.sequispro.android.core.koin.activity.myTeamEFLKModule
import com.welvotix.sequispro.android.core.koin.activity.eflkIndexModule
import com.welvotix.sequispro.android.core.koin.activity.eflkHistoryModule
import com.welvotix.sequispro.android.core.koin.activity.eflkContactModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateContactModule
import com.welvotix.sequispro.android.core.koin.activity.eflkBankModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateBankModule
import com.welvotix.sequispro.android.core.koin.activity.eflkGeneralInfoModule
import com.welvotix.sequispro.android.core.koin.activity.eflkIdentityModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateIdentityModule
import com.welvotix.sequispro.android.core.koin.activity.eflkFamilyModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateFamilyModule
import com.welvotix.sequispro.android.core.koin.activity.eflkWorkModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateWorkModule
import com.welvotix.sequispro.android.core.koin.activity.eflkChoosePositionModule
import com.welvotix.sequispro.android.core.koin.activity.eflkResendEmailModule
import com.welvotix.sequispro.android.core.koin.activity.eflkAddressModule
import com.welvotix.sequispro.android.core.koin.activity.eflkCreateAddressModule
import com.welvotix.sequispro.android.core.koin.activity.SearchProvinceModule
import com.welvotix.sequispro.android.core.koin.activity.SearchCityModule
import com.welvotix.sequispro.android.core.koin.activity.eflkAttachmentModule
import com.welvotix.sequispro.android.core.koin.activity.eflkOtherModule
import com.welvotix.sequispro.android.core.koin.app.AppWidgetModule

/**
 * The modules SequisProApplication starts after the app's own modules that build (the core modules, launcher, login,
 * notifications, push, UXCam, phone country, main screen). The other areas' module bodies (app.di.KoinModuleLambda
 * and the definition factories in app.di.definitions and app.core.koin) each name classes of every area, so they
 * build only when all areas do; until then this list holds the app's module holders that build (those whose bodies
 * call calculator.DeepLinkFunction, and those whose KoinModuleLambda case now stands in a definitions function) and,
 * as plain Koin DSL, the definitions of the other built classes (those of lead.LeadDefinitionDispatcher by their kind
 * numbers). Each area that comes in adds its module here; when all have, SequisProApplication starts appModules.
 */
val startedModules: List<Module> = listOf(
    // main area: the modules of the use cases the main screen's tabs call (production monitoring with its lists and
    // dialogs, contests, leaderboard)
    MonitoringModuleKt.module,
    ContestModuleKt.contestState,
    LeaderboardModuleKt.leaderboardModule,
    // policies: list and detail
    polisListModule,
    PolisDetailModule.module,
    // sales monitoring screen
    SalesMonitoringActivityModule,
    // pickers, calculators and SQBox
    chooseSearchModule,
    CalculatorModule.instance,
    SQBoxModule.module,
    // income statement index and detail (the app's own module: IncomeStatementDefinitionFactory modes 0 to 4, on the app's server)
    com.welvotix.sequispro.android.incomestatement.IncomeStatementModuleKt.incomeStatementModule,
    // e-recruitment monitoring: the index's and a source's detail view models
    ErecruitmentMonitoringModuleKt.module,
    // presales activity monitoring: the use case, the index's, sort-by's, period's and agent's view models
    ActivityMonitoringModuleKt.module,
    // location search (pick-location): the screen's and the dialog's presenters
    SearchLocationModule,
    chooseLocationModule,
    // find-agent settings: the screen's presenter
    findAgentSettingModule,
    // register e-recruitment (register-recruit): the form's presenter
    registerERecruitmentModule,
    // leads (newlead): the summary, profile, basic info, personal data, work and address view models
    NewLeadModuleKt.module,
    // the lead birthdays
    leadBirthdayModule,
    // lead import from the phone book (lead-import): the screen's view model
    phonebookListModule,
    // create/edit lead form (leadform): the form's view model
    createEditLeadModule,
    // lead list (sales menu "Lead"): the screen's view model
    leadListModule,
    // agent events (team tab "AEP"): the service, use cases and view models of the built screens
    AEPModule.defaultConfig,
    module {
        // sales activities: the list, all upcoming, detail, review, lead filter and create/edit screens
        // (lead.LeadDefinitionDispatcher kinds 19 to 25; the form's use cases and view model in CreateSalesActModule)
        factory<SalesActUseCase> { LeadDefinitionDispatcher(19)(this, it) as SalesActUseCase }
        factory<LeadListUsecase> { LeadDefinitionDispatcher(20)(this, it) as LeadListUsecase }
        viewModel { LeadDefinitionDispatcher(24)(this, it) as LeadListViewmodel }
        viewModel { LeadDefinitionDispatcher(21)(this, it) as SalesActivityViewModel }
        viewModel { LeadDefinitionDispatcher(22)(this, it) as ActDetailViewModel }
        viewModel { LeadDefinitionDispatcher(23)(this, it) as ReviewViewModel }
        viewModel { LeadDefinitionDispatcher(25)(this, it) as ActivityListViewModel }
    },
    CreateSalesActModule.config,
    // e-submission (esub-general): the SPAJ list, index and error list, its later sections (investment, a submitted
    // SPAJ's detail), the medical questionnaire's and agent's report page lists, and their use cases
    EsubModuleKt.module,
    // the advance choose-search sheet of the form rows and the lead address form (one view model app-wide)
    AppWidgetModule,
    // the SOFI e-submission (several insured): its index, error list and a sent one's detail
    EsubSOFIModuleKt.module,
    // sales illustrations (sales menu "SI", the sales tab's see-all): the SI list's view model
    siListModule,
    // the new SI's steps: policy holder, insured, currency and product type, plan, product info
    siPolicyHolderModule,
    siInsuredModule,
    siCurrencyProductTypeModule,
    siChoosePlanModule,
    siProductInfoModule,
    // an SI's detail (from the SI list's rows and the product info) and its PDF's preview
    siIndexModule,
    siPdfPreviewModule,
    // the detail's optional parts: riders (list, available, form), unscheduled top-ups, planned withdrawals
    siRiderListModule,
    siAvailableRiderModule,
    siCreateEditRiderModule,
    siInvestmentFundModule,
    siPassFormModule,
    siUnscheduledTopUpModule,
    siUnscheduledTopUpCreateModule,
    SIWithdrawalModule,
    siWithdrawalCreateModule,
    // e-recruitment candidates (recruit-candidates): the list's use cases and view model
    ErecruitmentModule.defaults,
    // online leads: the screen's presenter and its stream and taken-leads lists' presenters
    FindLeadModuleKt.module,
    com.welvotix.sequispro.android.core.koin.fragment.StreamModule,
    com.welvotix.sequispro.android.core.koin.fragment.activeModule,
    // 4-Box+ monitoring (monitor tab)
    FourBoxPlusModuleKt.fourBoxPlusConfig,
    // the legacy 4-Box monitoring (index, detail, growth; nothing in the app opens it)
    FourBoxModuleKt.module,
    // EFLK forms: my and the team's lists, a new form, its index, history and sections, the position chooser, the
    // resend-email screen, and the address form's province and city searches
    myEFLKModule,
    createEflkModule,
    myTeamEFLKModule,
    eflkIndexModule,
    eflkHistoryModule,
    eflkContactModule,
    eflkCreateContactModule,
    eflkBankModule,
    eflkCreateBankModule,
    eflkGeneralInfoModule,
    eflkIdentityModule,
    eflkCreateIdentityModule,
    eflkFamilyModule,
    eflkCreateFamilyModule,
    eflkWorkModule,
    eflkCreateWorkModule,
    eflkChoosePositionModule,
    eflkResendEmailModule,
    eflkAddressModule,
    eflkCreateAddressModule,
    SearchProvinceModule,
    SearchCityModule,
    eflkAttachmentModule,
    eflkOtherModule,
    // the PDF preview (pdf-preview)
    pdfPreviewModule,
    // premiums due (premium-due) and premium payment (pay-premium): their use cases and view models
    PremiumDueModule.premiumDueModule,
    PaymentModule.paymentModule,
    // the older lead screens (lead-edit-legacy, LeadActivity): the profile's use cases and view model
    LeadModule.leadModule,
    // the older lead summary (lead-summary-legacy)
    leadDetailModule,
    // the sample form's view model (mymvi), which no screen hosts
    myMVIModule,
)
