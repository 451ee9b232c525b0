package com.welvotix.sequispro.android.core.koin

import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModel
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecase
import com.welvotix.sequispro.android.salesmonitoring.usecase.SalesMonitoringUsecaseImpl
import android.content.Context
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
import com.welvotix.sequispro.android.sqbox.SQBoxModule
import com.welvotix.sequispro.android.MyEFLKActivity
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenter
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenterImpl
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
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModel
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModelImpl
import com.welvotix.sequispro.android.PdfPreviewActivity
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenter
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewPresenterImpl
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
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModel
import com.welvotix.sequispro.android.leadbirthday.LeadBirthdayViewModelImpl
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
        // leaderboard and sales monitoring screens (leaderboardModule, SalesMonitoringActivityModule)
        factory<LeaderboardIndexViewModel> { LeadDefinitionDispatcher(5)(this, it) as LeaderboardIndexViewModel }
        factory<SalesMonitoringUsecase> { SalesMonitoringUsecaseImpl(get()) }
        factory<SalesMonitoringIndexViewModel> { SalesMonitoringIndexViewModelImpl(get(), get(), get()) }
    },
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
        // the lead birthdays (the app's leadBirthdayModule: DefinitionFactory2 case 4)
        factory<LeadBirthdayViewModel> { LeadBirthdayViewModelImpl(get()) }
    },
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
    module {
        // the advance choose-search sheet of the form rows and the lead address form (the app's widgetModule: one view model app-wide)
        single<AdvanceChooseSearchViewModel> { AdvanceChooseSearchViewModelImpl() }
    },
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
    module {
        // my EFLK forms (eflk-my-list): the list's presenter (app.di.definitions.DefinitionFactory2 case 18)
        factory<MyEFLKPresenter> { (activity: MyEFLKActivity) ->
            MyEFLKPresenterImpl(activity, get(), get(), get<Context>().cacheDir.absolutePath, activity.disposables)
        }
        // a new EFLK (eflk-create): the form's presenter (app.di.definitions.FactoryDispatcher case 2)
        factory<com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenter> { (activity: com.welvotix.sequispro.android.CreateEFLKActivity) ->
            com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenterImpl(activity, get(), get(), get(), get(), get(), get(), activity.disposables)
        }
        // the team's EFLK forms (eflk-team-list): the list's presenter (app.di.definitions.DefinitionFactory2 case 20)
        factory<com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenter> { (activity: com.welvotix.sequispro.android.MyTeamEFLKActivity) ->
            com.welvotix.sequispro.android.eflk.myteameflk.MyTeamEFLKPresenterImpl(activity, get(), get(), get<Context>().cacheDir.absolutePath, get(), activity.disposables)
        }
        // an EFLK form's index (eflk-form): its presenter (app.di.definitions.FactoryDispatcher case 19)
        factory<com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexPresenter> { (activity: com.welvotix.sequispro.android.EFLKIndexActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
        }
        // an EFLK form's history (eflk-form): its presenter (app.di.definitions.FactoryDispatcher case 17)
        factory<com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenter> { (activity: com.welvotix.sequispro.android.EFLKHistoryActivity) ->
            com.welvotix.sequispro.android.eflk.history.EFLKHistoryPresenterImpl(activity, get(), activity.disposables)
        }
        // an EFLK form's contacts and a new contact (eflk-sections): their presenters (app.di.definitions.FactoryDispatcher cases 8 and 11)
        factory<com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenter> { (activity: com.welvotix.sequispro.android.EFLKContactActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenterImpl(activity, get(), get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenter> { (activity: com.welvotix.sequispro.android.EFLKCreateContactActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        // an EFLK form's bank accounts and a new account (eflk-sections): their presenters
        factory<com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenter> { (activity: com.welvotix.sequispro.android.EFLKBankActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenterImpl(activity, get(), get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenter> { (activity: com.welvotix.sequispro.android.EFLKCreateBankActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        // an EFLK form's general info (eflk-sections): its presenter (app.di.definitions.FactoryDispatcher case 16)
        factory<com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenter> { (activity: com.welvotix.sequispro.android.EFLKGeneralInfoActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenterImpl(activity, get(), get(), get(), get(), get(), get(), get(), activity.disposables)
        }
        // an EFLK form's identities and a new identity (eflk-sections): their presenters
        factory<com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenter> { (activity: com.welvotix.sequispro.android.EFLKIdentityActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenterImpl(activity, get(), get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenter> { (activity: com.welvotix.sequispro.android.EFLKCreateIdentityActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        // an EFLK form's family and a new member (eflk-sections): their presenters
        factory<com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenter> { (activity: com.welvotix.sequispro.android.EFLKFamilyActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenter> { (activity: com.welvotix.sequispro.android.EFLKCreateFamilyActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenterImpl(activity, get(), get(), get(), get(), get(), activity.disposables)
        }
        // an EFLK form's work history and a new entry (eflk-sections): their presenters
        factory<com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkPresenter> { (activity: com.welvotix.sequispro.android.EFLKWorkActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkPresenterImpl(activity, get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenter> { (activity: com.welvotix.sequispro.android.EFLKCreateWorkActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        // the position chooser before an EFLK form (eflk-choose-position): its presenter (app.di.definitions.FactoryDispatcher case 7)
        factory<com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionPresenter> { (activity: com.welvotix.sequispro.android.EFLKChoosePositionActivity) ->
            com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionPresenterImpl(activity, get(), activity.disposables)
        }
        // an expired form's screen (eflk-my-list): its presenter (app.di.definitions.FactoryDispatcher case 21)
        factory<com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenter> { (activity: com.welvotix.sequispro.android.EFLKResendEmailActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.resendemail.EFLKResendEmailPresenterImpl(activity, get(), activity.disposables)
        }
        // an EFLK form's addresses, a new address and its province and city searches (eflk-address): their presenters
        // (app.di.definitions.FactoryDispatcher cases 4 and 9, app.di.definitions.KoinDefinitionDispatcher cases 27 and 25)
        factory<com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenter> { (activity: com.welvotix.sequispro.android.EFLKAddressActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenter> { (activity: com.welvotix.sequispro.android.EFLKCreateAddressActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.searchprovince.SearchProvincePresenter> { (activity: com.welvotix.sequispro.android.SearchProvinceActivity) ->
            com.welvotix.sequispro.android.eflk.searchprovince.SearchProvincePresenterImpl(activity, get(), activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.searchcity.SearchCityPresenter> { (activity: com.welvotix.sequispro.android.SearchCityActivity) ->
            com.welvotix.sequispro.android.eflk.searchcity.SearchCityPresenterImpl(activity, get(), activity.disposables)
        }
        // an EFLK form's attachments and its other data (eflk-sections): their presenters (app.di.definitions.FactoryDispatcher cases 5 and 20)
        factory<com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenter> { (activity: com.welvotix.sequispro.android.EFLKAttachmentActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenterImpl(activity, get(), get(), get<Context>().cacheDir.absolutePath, activity.disposables)
        }
        factory<com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherPresenter> { (activity: com.welvotix.sequispro.android.EFLKOtherActivity) ->
            com.welvotix.sequispro.android.eflk.eflkindex.other.EFLKOtherPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
    },
    module {
        // the PDF preview (pdf-preview): its presenter, on the activity (app.di.definitions.KoinDefinitionDispatcher case 3)
        factory<PdfPreviewPresenter> { (activity: PdfPreviewActivity) ->
            PdfPreviewPresenterImpl(get<Context>().cacheDir.absolutePath, activity, get(), activity.disposables)
        }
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
        // the older lead summary (lead-summary-legacy): its view model (core/koin/activity/LeadDetailModule.kt)
        factory<com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModel> { com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModelImpl(get(), get()) }
        // the sample form's view model (mymvi; core/koin/activity/MyMVIModule.kt), which no screen hosts
        factory<com.welvotix.sequispro.android.mymvi.MyMVIViewModel> { com.welvotix.sequispro.android.mymvi.MyMVIViewModelImpl(get(), get(), get(), get()) }
    },
)
