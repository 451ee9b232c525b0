package com.welvotix.sequispro.android.core.koin

import android.content.Context
import androidx.room.Room
import app.core.koin.ApplicationInterceptor
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.scottyab.rootbeer.RootBeer
import com.welvotix.sequispro.android.HiltEntryPointInterface
import com.welvotix.sequispro.android.LauncherActivity
import com.welvotix.sequispro.android.LoginActivity
import com.welvotix.sequispro.android.calculator.CalculatorModule
import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import com.welvotix.sequispro.android.core.gateway.general.AgentGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.CredentialGateway
import com.welvotix.sequispro.android.core.gateway.general.CredentialGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGateway
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.ResourceGateway
import com.welvotix.sequispro.android.core.gateway.general.ResourceGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGatewayImpl
import com.welvotix.sequispro.android.core.sec.CheckRoot
import com.welvotix.sequispro.android.core.sec.RootBeerImpl
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.EFLKApi
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.koin.activity.chooseSearchModule
import com.welvotix.sequispro.android.core.koin.activity.SearchLocationModule
import com.welvotix.sequispro.android.core.koin.activity.chooseLocationModule
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.AgentUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FCMUsecase
import com.welvotix.sequispro.android.core.usecase.FCMUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecase
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import com.welvotix.sequispro.android.core.usecase.UXCamUsecaseImpl
import com.welvotix.sequispro.android.launcher.LauncherPresenter
import com.welvotix.sequispro.android.launcher.LauncherPresenterImpl
import com.welvotix.sequispro.android.login.LoginPresenter
import com.welvotix.sequispro.android.login.LoginPresenterImpl
import com.welvotix.sequispro.android.login.usecase.CredentialUsecase
import com.welvotix.sequispro.android.login.usecase.CredentialUsecaseImpl
import com.welvotix.sequispro.android.login.usecase.LoginUsecase
import com.welvotix.sequispro.android.login.usecase.LoginUsecaseImpl
import com.welvotix.sequispro.android.sqbox.SQBoxModule
import dagger.hilt.android.EntryPointAccessors
import com.welvotix.sequispro.android.NotificationDetailActivity
import com.welvotix.sequispro.android.NotificationListActivity
import com.welvotix.sequispro.android.contest.ContestApiGateway
import com.welvotix.sequispro.android.contest.ContestApiGatewayImpl
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.contest.ContestUsecaseImpl
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModel
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModelImpl
import com.welvotix.sequispro.android.contest.list.ContestListIndexViewModel
import com.welvotix.sequispro.android.contest.list.ContestListIndexViewModelImpl
import com.welvotix.sequispro.android.contest.list.ContestListViewModel
import com.welvotix.sequispro.android.contest.list.ContestListViewModelImpl
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGateway
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGateway
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGatewayImpl
import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.service.SequisProFirebaseMessagingService
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingUsecase
import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingUsecaseImpl
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecaseImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardApi
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGateway
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGatewayImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecaseImpl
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
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexViewModelImpl
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecaseImpl
import com.welvotix.sequispro.android.newmain.NewMainViewModel
import com.welvotix.sequispro.android.newmain.NewMainViewModelImpl
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModel
import com.welvotix.sequispro.android.newmain.newhome.NewHomeViewModelImpl
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModel
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModelImpl
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModel
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModelImpl
import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenter
import com.welvotix.sequispro.android.notification.detail.NotificationDetailPresenterImpl
import com.welvotix.sequispro.android.notification.list.NotificationListPresenter
import com.welvotix.sequispro.android.notification.list.NotificationListPresenterImpl
import com.welvotix.sequispro.android.core.gateway.network.SIApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SIApiGatewayImpl
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.server.SIApi
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecaseImpl
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGatewayImpl
import com.welvotix.sequispro.android.core.server.EsubApi
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecaseImpl
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewModel
import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCase
import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCaseImpl
import com.welvotix.sequispro.android.polisList.PolisListViewModelImpl
import com.welvotix.sequispro.android.incomestatement.IncomeStatementApi
import com.welvotix.sequispro.android.incomestatement.IncomeStatementApiGateway
import com.welvotix.sequispro.android.incomestatement.IncomeStatementApiGatewayImpl
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexViewModel
import com.welvotix.sequispro.android.incomestatement.IncomeStatementIndexViewModelImpl
import com.welvotix.sequispro.android.incomestatement.IncomeStatementUsecase
import com.welvotix.sequispro.android.incomestatement.IncomeStatementUsecaseImpl
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisListUseCaseImpl
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisUseCase
import io.reactivex.rxjava3.schedulers.Schedulers

import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecaseImpl
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModel
import com.welvotix.sequispro.android.newlead.basicinfo.NewLeadBasicInfoViewModelImpl

/**
 * The modules SequisProApplication starts. The app's own module bodies (app.di.KoinModuleLambda and the definition
 * factories in app.di.definitions and app.core.koin) each name classes of every area, so they build only when all
 * areas do; until then this list holds the same definitions, as plain Koin DSL, for the classes that are in the
 * build. Each area that comes in adds its definitions here; when all have, SequisProApplication starts appModules.
 */
val startedModules: List<Module> = listOf(
    module {
        // server module (app.core.koin.app)
        single { RootBeer(androidContext()) }
        single<CheckRoot> { RootBeerImpl(get()) }
        single {
            val context = get<Context>()
            OkHttpClient.Builder().apply {
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                authenticator(EntryPointAccessors.fromApplication(context, HiltEntryPointInterface::class.java).okHttpAuthenticator())
                addInterceptor(ApplicationInterceptor(context, 0))
                addInterceptor(HttpLoggingInterceptor { Timber.d(it) }.apply { level = HttpLoggingInterceptor.Level.BODY })
            }.build()
        }
        single<ServerApi> { retrofit(get(), GsonConverterFactory.create(GsonBuilder().serializeNulls().create())).create(ServerApi::class.java) }
        single<AgencyApi> { retrofit(get()).create(AgencyApi::class.java) }
        single<EFLKApi> { retrofit(get()).create(EFLKApi::class.java) }

        // database module
        single { Room.databaseBuilder(get<Context>(), AppDatabase::class.java, "database").fallbackToDestructiveMigration().build() }

        // general and network gateway modules
        single<CredentialGateway> { CredentialGatewayImpl(get()) }
        single<FCMTokenGateway> { FCMTokenGatewayImpl(get()) }
        single<AgentGateway> { AgentGatewayImpl(get()) }
        single<ResourceGateway> { ResourceGatewayImpl(get()) }
        single { FirebaseRemoteConfig.getInstance() }
        single<RemoteConfigGateway> { RemoteConfigGatewayImpl(get()) }
        single<GeneralApiGateway> { GeneralApiGatewayImpl(get(), get(), get(), get(), get(), get()) }
        single<EFLKApiGateway> { EFLKApiGatewayImpl(get(), get()) }

        // core use case module
        single<AgentUsecase> { AgentUsecaseImpl(get(), get(), get()) }
        single<CredentialUsecase> { CredentialUsecaseImpl(get()) }
        single<FirebaseAnalytics> { Firebase.analytics }
        single<TrackerUsecase> { TrackerUsecaseImpl(get(), get()) }
        single<ObjectConverterUsecase> { ObjectConverterUsecaseImpl() }
        single<ResourceUsecase> { ResourceUsecaseImpl(get()) }
        single<NotificationUsecase> { NotificationUsecaseImpl(get(), get()) }
        single<FCMUsecase> { FCMUsecaseImpl(get(), get()) }
        single<NotificationCheckerUsecase> { NotificationCheckerUsecaseImpl(get()) }
        single<RemoteConfigUsecase> { RemoteConfigUsecaseImpl(get()) }
        single<UXCamUsecase> { UXCamUsecaseImpl() }
        single<DownloadFileUsecase> { DownloadFileUsecaseImpl(get(), get<Context>().cacheDir.absolutePath) }

        // launcher and login modules: the screen comes in as the first parameter and lends its disposables
        factory<LauncherPresenter> { (activity: LauncherActivity) ->
            LauncherPresenterImpl(activity, get(), get(), get(), activity.disposables)
        }
        factory<LoginUsecase> { LoginUsecaseImpl(get()) }
        factory<LoginPresenter> { (activity: LoginActivity) ->
            LoginPresenterImpl(activity, get(), get(), get(), get(), activity.disposables)
        }
    },
    module {
        // main area: the use cases the main screen's tabs call (app.core.koin / monitoring, contest, leaderboard
        // modules), its view models (NewMainModuleKt), notifications (notificationModule) and the push service
        single<ExMonApi> { retrofit(get()).create(ExMonApi::class.java) }
        single<LeaderboardApi> { retrofit(get()).create(LeaderboardApi::class.java) }
        single<ExMonApiGateway> { ExMonApiGatewayImpl(get()) }
        single<ExMonStateGateway> { ExMonStateGatewayImpl(get()) }
        single<ExMonUsecase> { ExMonUsecaseImpl(get(), get(), get()) }
        single<ContestApiGateway> { ContestApiGatewayImpl(get()) }
        single<ContestUsecase> { ContestUsecaseImpl(get()) }
        single<LeaderboardApiGateway> { LeaderboardApiGatewayImpl(get()) }
        single<LeaderboardUsecase> { LeaderboardUsecaseImpl(get()) }
        single<FindLeadUsecase> { FindLeadUsecaseImpl(get(), get()) }
        single<BenefitUsecase> { BenefitUsecaseImpl(get()) }
        single<ERecruitmentUsecase> { ERecruitmentUsecaseImpl(get()) }
        viewModel<NewMainViewModel> { NewMainViewModelImpl(get(), get(), get(), get(), get()) }
        viewModel<NewHomeViewModel> { NewHomeViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // sales tab: SI (app.core.koin's SIApi, SIApiGateway and SIUsecase entries), policies (PolisApi) and
        // e-submissions (EsubUsecase)
        single<SIApi> { retrofit(get()).create(SIApi::class.java) }
        single<PolisApi> { retrofit(get()).create(PolisApi::class.java) }
        single<SIApiGateway> { SIApiGatewayImpl(get(), get()) }
        single<SIUsecase> { SIUsecaseImpl(get()) }
        single<EsubApi> { retrofit(get()).create(EsubApi::class.java) }
        single<EsubApiGateway> { EsubApiGatewayImpl(get(), get()) }
        single<NearestAgeUsecase> { NearestAgeUsecaseImpl(get()) }
        single<EsubGeneralUsecase> { EsubGeneralUsecaseImpl(get(), get(), get(), get(), get()) }
        single<EsubUsecase> { EsubUsecaseImpl(get(), get()) }
        viewModel<NewSalesViewModel> { NewSalesViewModelImpl(get(), get(), get(), get()) }
        viewModel<NewTeamViewModel> { NewTeamViewModelImpl(get(), get(), get(), get()) }
        factory<NotificationListPresenter> { (activity: NotificationListActivity) ->
            NotificationListPresenterImpl(activity, get(), get(), activity.disposables)
        }
        factory<NotificationDetailPresenter> { (activity: NotificationDetailActivity) ->
            NotificationDetailPresenterImpl(activity, get(), activity.disposables)
        }
        single<FirebaseMessagingUsecase> { (_: SequisProFirebaseMessagingService) -> FirebaseMessagingUsecaseImpl(get()) }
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
        factory<GetListPolisUseCase> { GetListPolisListUseCaseImpl(get()) }
        viewModel { PolisListViewModelImpl(get(), Schedulers.io()) }
        factory<GetPolisDetailUseCase> { GetPolisDetailUseCaseImpl(get(), get()) }
        viewModel { PolisDetailViewModel(get(), Schedulers.io()) }
    },
    module {
        // leaderboard and sales monitoring screens (leaderboardModule, SalesMonitoringActivityModule)
        factory<LeaderboardIndexViewModel> { LeaderboardIndexViewModelImpl(get(), get<Context>().cacheDir.absolutePath) }
    },
    // pickers, calculators and SQBox
    chooseSearchModule,
    CalculatorModule.instance,
    SQBoxModule.module,
    // location search (pick-location): its use case (core use case module), the screen's and the dialog's presenters
    module {
        // income statement index (the app's incomeStatementModule, modes 0 to 3, on the app's server)
        single<IncomeStatementApi> { retrofit(get()).create(IncomeStatementApi::class.java) }
        single<IncomeStatementApiGateway> { IncomeStatementApiGatewayImpl(get()) }
        single<IncomeStatementUsecase> { IncomeStatementUsecaseImpl(get()) }
        factory<IncomeStatementIndexViewModel> { IncomeStatementIndexViewModelImpl(get()) }
    },
    module { single<SearchLocationUsecase> { SearchLocationUsecaseImpl(get()) } },
    SearchLocationModule,
    chooseLocationModule,
    module {
        // contests: list index (tabs), one list per tab, and contest detail
        viewModel<ContestListIndexViewModel> { ContestListIndexViewModelImpl() }
        factory<ContestListViewModel> { ContestListViewModelImpl(get()) }
        viewModel<ContestDetailViewModel> { ContestDetailViewModelImpl(get(), get()) }
    },
    module {
        // leads (newlead): the lead and master data use cases, the form verifier and the edit-basic-info view model
        single<LeadUsecase> { LeadUsecaseImpl(get()) }
        single<MasterDataUsecase> { MasterDataUsecaseImpl(get<AppDatabase>().masterDataDao(), get()) }
        single<FormVerifierUsecase> { FormVerifierUsecaseImpl(get()) }
        factory<NewLeadBasicInfoViewModel> { NewLeadBasicInfoViewModelImpl(get(), get(), get(), get(), get()) }
    },
)

private fun retrofit(client: OkHttpClient, converter: GsonConverterFactory = GsonConverterFactory.create()): Retrofit =
    Retrofit.Builder().apply {
        baseUrl(ServerConstant.BASE_URL)
        client(client)
        addConverterFactory(converter)
        addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }.build()
