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
    module {
        // sales monitoring screen (SalesMonitoringActivityModule)
        factory<SalesMonitoringUsecase> { SalesMonitoringUsecaseImpl(get()) }
        factory<SalesMonitoringIndexViewModel> { SalesMonitoringIndexViewModelImpl(get(), get(), get()) }
    },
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
    module {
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
    module {
        // the advance choose-search sheet of the form rows and the lead address form (the app's widgetModule: one view model app-wide)
        single<AdvanceChooseSearchViewModel> { AdvanceChooseSearchViewModelImpl() }
    },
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
    },
    // premiums due (premium-due) and premium payment (pay-premium): their use cases and view models
    PremiumDueModule.premiumDueModule,
    PaymentModule.paymentModule,
    // the older lead screens (lead-edit-legacy, LeadActivity): the profile's use cases and view model
    LeadModule.leadModule,
    module {
        // the older lead summary (lead-summary-legacy): its view model (core/koin/activity/LeadDetailModule.kt)
        factory<com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModel> { com.welvotix.sequispro.android.lead.leaddetail.LeadDetailViewModelImpl(get(), get()) }
        // the sample form's view model (mymvi; core/koin/activity/MyMVIModule.kt), which no screen hosts
        factory<com.welvotix.sequispro.android.mymvi.MyMVIViewModel> { com.welvotix.sequispro.android.mymvi.MyMVIViewModelImpl(get(), get(), get(), get()) }
    },
)
