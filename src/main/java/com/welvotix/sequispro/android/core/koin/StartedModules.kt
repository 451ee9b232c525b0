package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.calculator.CalculatorModule
import com.welvotix.sequispro.android.lead.LeadDefinitionDispatcher
import com.welvotix.sequispro.android.aep.DefinitionDispatcher
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesFactory
import com.welvotix.sequispro.android.incomestatement.IncomeStatementDefinitionFactory
import com.welvotix.sequispro.android.core.koin.activity.chooseSearchModule
import com.welvotix.sequispro.android.core.koin.activity.SearchLocationModule
import com.welvotix.sequispro.android.core.koin.activity.chooseLocationModule
import com.welvotix.sequispro.android.core.koin.activity.phonebookListModule
import com.welvotix.sequispro.android.core.koin.activity.createEditLeadModule
import com.welvotix.sequispro.android.core.koin.activity.leadListModule
import com.welvotix.sequispro.android.core.koin.activity.aepEventModule
import com.welvotix.sequispro.android.core.koin.activity.esubModule
import com.welvotix.sequispro.android.core.koin.activity.esubSOFIModule
import com.welvotix.sequispro.android.core.koin.activity.esubSectionsModule
import com.welvotix.sequispro.android.core.koin.activity.esubMedicalAgentReportModule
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
import com.welvotix.sequispro.android.sqbox.SQBoxModule
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListViewModel
import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCase
import com.welvotix.sequispro.android.contest.ContestApiGateway
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModel
import com.welvotix.sequispro.android.contest.list.ContestListIndexViewModel
import com.welvotix.sequispro.android.contest.list.ContestListViewModel
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecaseImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardApi
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGateway
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import com.welvotix.sequispro.android.ExMonBranchActivity
import com.welvotix.sequispro.android.ExMonIndexActivity
import com.welvotix.sequispro.android.ExMonRegionActivity
import com.welvotix.sequispro.android.monitoring.branch.ExMonBranchPresenter
import com.welvotix.sequispro.android.monitoring.branch.ExMonBranchPresenterImpl
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexPresenter
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexPresenterImpl
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionPresenter
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionPresenterImpl
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecase
import com.welvotix.sequispro.android.monitoring.usecase.DataProcessUsecaseImpl
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexViewModel
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecaseImpl
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import com.welvotix.sequispro.android.payment.PaymentViewModel
import com.welvotix.sequispro.android.payment.usecase.GetPaymentDetailUseCase
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewModel
import com.welvotix.sequispro.android.premiumDue.PremiumDueViewModelImpl
import com.welvotix.sequispro.android.premiumDue.useCase.GetPremiumDueListUseCase
import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCase
import com.welvotix.sequispro.android.polisList.PolisListViewModelImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexViewModel
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModel
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailViewModelImpl
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecase
import com.welvotix.sequispro.android.erecruitmentmonitoring.usecase.ErecruitmentMonitoringUsecaseImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.usecase.PresalesActivityMonitoringUsecase
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisUseCase
import io.reactivex.rxjava3.schedulers.Schedulers

import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModel
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModelImpl
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailViewModel
import com.welvotix.sequispro.android.newlead.detail.NewLeadDetailViewModelImpl
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkViewModel
import com.welvotix.sequispro.android.newlead.work.NewLeadWorkViewModelImpl
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryViewModel
import com.welvotix.sequispro.android.newlead.summary.NewLeadSummaryViewModelImpl

import com.welvotix.sequispro.android.salesActivity.SalesActivityViewModel
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewModel
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListViewModel
import com.welvotix.sequispro.android.createSalesActivity.CreateSalesActViewModel
import com.welvotix.sequispro.android.createSalesActivity.useCase.CheckValidationUseCase
import com.welvotix.sequispro.android.createSalesActivity.useCase.CreateSalesActivityUseCase
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListUsecase
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListViewmodel
import com.welvotix.sequispro.android.salesActivity.review.ReviewViewModel
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
/**
 * The modules SequisProApplication starts after the app's own modules that build (the core modules, launcher, login,
 * notifications, push, UXCam, phone country, main screen). The other areas' module bodies (app.di.KoinModuleLambda
 * and the definition factories in app.di.definitions and app.core.koin) each name classes of every area, so they
 * build only when all areas do; until then this list holds the same definitions, as plain Koin DSL, for the classes
 * that are in the build (those of lead.LeadDefinitionDispatcher, aep.DefinitionDispatcher, the income statement's and the sales activity form's definition factories through them, by their kind numbers). Each area that comes in adds its definitions here; when all have, SequisProApplication starts
 * appModules.
 */
val startedModules: List<Module> = listOf(
    module {
        // main area: the use cases the main screen's tabs call (monitoring, contest, leaderboard, find-lead modules)
        single<LeaderboardApi> { LeadDefinitionDispatcher(2)(this, it) as LeaderboardApi }
        single<ExMonUsecase> { ExMonUsecaseImpl(get(), get(), get()) }
        single<ContestApiGateway> { DefinitionDispatcher(10)(this, it) as ContestApiGateway }
        single<ContestUsecase> { DefinitionDispatcher(11)(this, it) as ContestUsecase }
        single<LeaderboardApiGateway> { LeadDefinitionDispatcher(3)(this, it) as LeaderboardApiGateway }
        single<LeaderboardUsecase> { LeadDefinitionDispatcher(4)(this, it) as LeaderboardUsecase }
        single<FindLeadUsecase> { FindLeadUsecaseImpl(get(), get()) }
        // sales tab: the e-submissions' general use case, which EsubUsecase (core use case module) takes
        single<EsubGeneralUsecase> { EsubGeneralUsecaseImpl(get(), get(), get(), get(), get()) }
    },
    module {
        // production monitoring (exmon): index, region and branch lists
        factory<DataProcessUsecase> { DataProcessUsecaseImpl() }
        factory<ExMonIndexPresenter> { (activity: ExMonIndexActivity) ->
            ExMonIndexPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        factory<ExMonRegionPresenter> { (activity: ExMonRegionActivity) ->
            ExMonRegionPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        factory<ExMonBranchPresenter> { (activity: ExMonBranchActivity) ->
            ExMonBranchPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
    },
    module {
        // policies: list and detail (the app's definitions, lead.LeadDefinitionDispatcher kinds 8 to 11)
        factory<GetListPolisUseCase> { LeadDefinitionDispatcher(10)(this, it) as GetListPolisUseCase }
        viewModel { LeadDefinitionDispatcher(11)(this, it) as PolisListViewModelImpl }
        factory<GetPolisDetailUseCase> { LeadDefinitionDispatcher(8)(this, it) as GetPolisDetailUseCase }
        viewModel { LeadDefinitionDispatcher(9)(this, it) as PolisDetailViewModel }
    },
    module {
        // leaderboard screen (leaderboardModule)
        factory<LeaderboardIndexViewModel> { LeadDefinitionDispatcher(5)(this, it) as LeaderboardIndexViewModel }
    },
    // sales monitoring screen
    SalesMonitoringActivityModule,
    // pickers, calculators and SQBox
    chooseSearchModule,
    CalculatorModule.instance,
    SQBoxModule.module,
    // income statement index and detail (the app's own module: IncomeStatementDefinitionFactory modes 0 to 4, on the app's server)
    com.welvotix.sequispro.android.incomestatement.IncomeStatementModuleKt.incomeStatementModule,
    module {
        // e-recruitment monitoring (the app's ErecruitmentMonitoringModuleKt): the index's and a source's detail view models
        single<ErecruitmentMonitoringUsecase> { ErecruitmentMonitoringUsecaseImpl(get(), get()) }
        factory<ErecruitmentMonitoringIndexViewModel> { ErecruitmentMonitoringIndexViewModelImpl(get(), get()) }
        factory<ErecruitmentMonitoringSourceByDetailViewModel> { ErecruitmentMonitoringSourceByDetailViewModelImpl(get(), get()) }
        // the monitoring screens' view-by dialog (core/widget/dialog/monitoringviewby)
        factory<com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByViewModel> { com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByViewModelImpl() }
    },
    module {
        // presales activity monitoring (the app's ActivityMonitoringModuleKt): the use case, the index's, sort-by's and period's view models
        single<PresalesActivityMonitoringUsecase> { LeadDefinitionDispatcher(14)(this, it) as PresalesActivityMonitoringUsecase }
        factory<PresalesActivityMonitoringIndexViewModel> { LeadDefinitionDispatcher(15)(this, it) as PresalesActivityMonitoringIndexViewModel }
        factory<PresalesActivityMonitoringIndexSortByViewModel> { LeadDefinitionDispatcher(16)(this, it) as PresalesActivityMonitoringIndexSortByViewModel }
        factory<PresalesActivityMonitoringPeriodViewModel> { LeadDefinitionDispatcher(18)(this, it) as PresalesActivityMonitoringPeriodViewModel }
        factory<PresalesActivityMonitoringAgentViewModel> { LeadDefinitionDispatcher(17)(this, it) as PresalesActivityMonitoringAgentViewModel }
    },
    // location search (pick-location): the screen's and the dialog's presenters
    SearchLocationModule,
    chooseLocationModule,
    // find-agent settings: the screen's presenter
    findAgentSettingModule,
    module {
        // contests: list index (tabs), one list per tab, and contest detail
        viewModel<ContestListIndexViewModel> { DefinitionDispatcher(12)(this, it) as ContestListIndexViewModel }
        factory<ContestListViewModel> { DefinitionDispatcher(13)(this, it) as ContestListViewModel }
        viewModel<ContestDetailViewModel> { DefinitionDispatcher(14)(this, it) as ContestDetailViewModel }
    },
    // register e-recruitment (register-recruit): the form's presenter
    registerERecruitmentModule,
    module {
        // leads (newlead): the edit-basic-info view model
        factory<NewLeadBasicInfoViewModel> { NewLeadBasicInfoViewModelImpl(get(), get(), get(), get(), get()) }
    },
    module {
        // leads (newlead): the lead summary view model
        factory<NewLeadSummaryViewModel> { NewLeadSummaryViewModelImpl(get(), get(), get(), get()) }
    },
    module {
        // leads (newlead): the lead profile view model
        factory<NewLeadDetailViewModel> { NewLeadDetailViewModelImpl(get(), get(), get(), get()) }
        factory<NewLeadWorkViewModel> { NewLeadWorkViewModelImpl(get(), get(), get(), get(), get()) }
        factory<com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataViewModel> { com.welvotix.sequispro.android.newlead.selfdata.NewLeadSelfDataViewModelImpl(get(), get(), get(), get(), get(), get()) }
        factory<com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModel> { com.welvotix.sequispro.android.newlead.address.NewLeadAddressViewModelImpl(get(), get(), get(), get()) }
    },
    // the lead birthdays
    leadBirthdayModule,
    // lead import from the phone book (lead-import): the screen's view model
    phonebookListModule,
    // create/edit lead form (leadform): the form's view model
    createEditLeadModule,
    // lead list (sales menu "Lead"): the screen's view model
    leadListModule,
    // agent events (team tab "AEP"): the service, use cases and view models of the built screens
    aepEventModule,
    module {
        // sales activities: the list, all upcoming, detail, review, lead filter and create/edit screens
        // (lead.LeadDefinitionDispatcher kinds 19 to 25, createSalesActivity.CreateSalesFactory)
        factory<SalesActUseCase> { LeadDefinitionDispatcher(19)(this, it) as SalesActUseCase }
        factory<LeadListUsecase> { LeadDefinitionDispatcher(20)(this, it) as LeadListUsecase }
        viewModel { LeadDefinitionDispatcher(24)(this, it) as LeadListViewmodel }
        viewModel { LeadDefinitionDispatcher(21)(this, it) as SalesActivityViewModel }
        viewModel { LeadDefinitionDispatcher(22)(this, it) as ActDetailViewModel }
        viewModel { LeadDefinitionDispatcher(23)(this, it) as ReviewViewModel }
        factory<CheckValidationUseCase> { CreateSalesFactory(0)(this, it) as CheckValidationUseCase }
        factory<CreateSalesActivityUseCase> { CreateSalesFactory(1)(this, it) as CreateSalesActivityUseCase }
        viewModel { CreateSalesFactory(2)(this, it) as CreateSalesActViewModel }
        viewModel { LeadDefinitionDispatcher(25)(this, it) as ActivityListViewModel }
    },
    // e-submission (esub-general): the SPAJ list, index and error list, and their use cases
    esubModule,
    // the advance choose-search sheet of the form rows and the lead address form (one view model app-wide)
    AppWidgetModule,
    // its later sections (esub-general part 2): investment, a submitted SPAJ's detail
    esubSectionsModule,
    // the medical questionnaire's and agent's report page lists
    esubMedicalAgentReportModule,
    // the SOFI e-submission (several insured): its index, error list and a sent one's detail
    esubSOFIModule,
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
    module {
        // e-recruitment candidates (recruit-candidates): the list's use cases and view model (aep.DefinitionDispatcher 16 to 18)
        factory<GetListERecruitment> { DefinitionDispatcher(16)(this, it) as GetListERecruitment }
        factory<TakeCandidateUseCase> { DefinitionDispatcher(18)(this, it) as TakeCandidateUseCase }
        factory<ErecruitmentListViewModel> { DefinitionDispatcher(17)(this, it) as ErecruitmentListViewModel }
    },
    // online leads: the screen's presenter and its stream and taken-leads lists' presenters
    com.welvotix.sequispro.android.core.koin.activity.findLeadModule,
    com.welvotix.sequispro.android.core.koin.fragment.StreamModule,
    com.welvotix.sequispro.android.core.koin.fragment.activeModule,
    // production monitoring's product list and tab dialogs (exmon)
    exMonFilterModule,
    // 4-Box+ monitoring (monitor tab)
    fourBoxPlusModule,
    // the legacy 4-Box monitoring (index, detail, growth; nothing in the app opens it)
    fourBoxModule,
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
    module {
        // premiums due (premium-due): its use case and view model (premiumDue/PremiumDueModule.kt)
        factory<GetPremiumDueListUseCase> { LeadDefinitionDispatcher(12)(this, it) as GetPremiumDueListUseCase }
        viewModel { LeadDefinitionDispatcher(13)(this, it) as PremiumDueViewModelImpl }
        // premium payment (pay-premium): its use case and view model (payment/PaymentModule.kt)
        factory<GetPaymentDetailUseCase> { LeadDefinitionDispatcher(6)(this, it) as GetPaymentDetailUseCase }
        viewModel { LeadDefinitionDispatcher(7)(this, it) as PaymentViewModel }
    },
    module {
        // the older lead screens (lead-edit-legacy, LeadActivity): the profile's use cases and view model
        single<com.welvotix.sequispro.android.lead.LeadService> { DefinitionDispatcher(24)(this, it) as com.welvotix.sequispro.android.lead.LeadService }
        single<com.welvotix.sequispro.android.lead.LeadGateway> { DefinitionDispatcher(25)(this, it) as com.welvotix.sequispro.android.lead.LeadGateway }
        factory<com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfilDetailUseCase> { DefinitionDispatcher(27)(this, it) as com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfilDetailUseCase }
        factory<com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase> { DefinitionDispatcher(26)(this, it) as com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase }
        viewModel { DefinitionDispatcher(28)(this, it) as com.welvotix.sequispro.android.lead.profilDetail.ProfileDetailViewModelImpl }
        factory<com.welvotix.sequispro.android.lead.ubahDetail.usecase.InitUseCase> { DefinitionDispatcher(29)(this, it) as com.welvotix.sequispro.android.lead.ubahDetail.usecase.InitUseCase }
        factory<com.welvotix.sequispro.android.lead.ubahDetail.usecase.SubmitDetailUseCase> { LeadDefinitionDispatcher(0)(this, it) as com.welvotix.sequispro.android.lead.ubahDetail.usecase.SubmitDetailUseCase }
        viewModel { LeadDefinitionDispatcher(1)(this, it) as com.welvotix.sequispro.android.lead.ubahDetail.EditDetailViewModelImpl }
    },
    // the older lead summary (lead-summary-legacy)
    leadDetailModule,
    // the sample form's view model (mymvi), which no screen hosts
    myMVIModule,
)
