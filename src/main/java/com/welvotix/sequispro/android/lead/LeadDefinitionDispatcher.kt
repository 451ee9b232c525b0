/*
 * Builds one dependency per call as a Koin definition body: the integer kind passed to the
 * constructor picks which type `invoke` constructs for the lead edit, leaderboard, payment,
 * policy, premium-due, presales monitoring and sales activity screens. Several kinds form chains
 * in which a later kind resolves, by type from the same scope, the object an earlier kind builds,
 * such as API, then gateway, then use case, then view model. A view model therefore resolves only
 * when a definition bound to each type it asks for is registered. The Koin parameters are never
 * read; every input comes from `scope.get`.
 */
package com.welvotix.sequispro.android.lead

import android.content.Context

import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGateway
import com.welvotix.sequispro.android.core.server.EsubApi
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailViewModelImpl
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.InitUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.SubmitDetailUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.SubmitDetailUseCaseImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardApi
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGateway
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGatewayImpl
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecaseImpl
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexViewModelImpl
import com.welvotix.sequispro.android.payment.PaymentViewModel
import com.welvotix.sequispro.android.payment.usecase.GetPaymentDetailUseCase
import com.welvotix.sequispro.android.payment.usecase.GetPaymentDetailUseCaseImpl
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewModel
import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCase
import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCaseImpl
import com.welvotix.sequispro.android.polisList.PolisListViewModelImpl
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisListUseCaseImpl
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisUseCase
import com.welvotix.sequispro.android.premiumDue.PremiumDueViewModelImpl
import com.welvotix.sequispro.android.premiumDue.useCase.GetPremiumDueListUseCase
import com.welvotix.sequispro.android.premiumDue.useCase.GetPremiumDueListUseCaseImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApiGateway
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentViewModelImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexViewModelImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByViewModelImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodViewModelImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.usecase.PresalesActivityMonitoringUsecase
import com.welvotix.sequispro.android.presalesactivitymonitoring.usecase.PresalesActivityMonitoringUsecaseImpl
import com.welvotix.sequispro.android.salesActivity.SalesActivityViewModel
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewModel
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListViewModel
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListUsecase
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListUsecaseImpl
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListViewmodel
import com.welvotix.sequispro.android.salesActivity.review.ReviewViewModel
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCaseImpl

import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlinx.coroutines.Dispatchers

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Koin definition bodies of several feature modules; kind selects which one is built.
internal class LeadDefinitionDispatcher(private val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * A new object is built on every call, so whether an instance is shared depends on how the
     * definition is registered. The declared `Any` return leaves the cast to the type the
     * definition was registered under.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        // Kind 1 asks for a `SubmitDetailUseCase` by interface type, so it resolves only if a
        // definition bound to that interface is registered, for example one built from this kind.
        0 -> SubmitDetailUseCaseImpl(scope.get<LeadGateway>())
        // The Rx IO scheduler is passed in rather than chosen inside the view model, so the view
        // model's background work runs on it.
        1 -> EditDetailViewModelImpl(scope.get<InitUseCase>(), scope.get<SubmitDetailUseCase>(), Schedulers.io())
        // Builds a separate Retrofit on the shared OkHttpClient and the base URL setting. Retrofit
        // requires the base URL to end in "/", so relative endpoint paths resolve under it. The
        // Gson converter parses bodies and the RxJava3 adapter lets LeaderboardApi methods return
        // Rx types.
        2 -> Retrofit.Builder().client(scope.get<OkHttpClient>())
            .baseUrl(ServerConstant.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(LeaderboardApi::class.java)
        // The leaderboard chain runs 2, 3, 4, 5: each kind resolves by type the interface the
        // previous kind provides.
        3 -> LeaderboardApiGatewayImpl(scope.get<LeaderboardApi>())
        4 -> LeaderboardUsecaseImpl(scope.get<LeaderboardApiGateway>())
        // The view model receives the app cache directory as a plain absolute path string, which
        // requires an Android `Context` to be registered in the scope.
        5 -> LeaderboardIndexViewModelImpl(
            scope.get<LeaderboardUsecase>(),
            scope.get<Context>().cacheDir.absolutePath,
        )
        6 -> GetPaymentDetailUseCaseImpl(scope.get<PolisApi>())
        // This view model takes both an Rx scheduler and coroutine IO and Main dispatchers, so it
        // can mix Rx calls with coroutine work that switches back to the main thread.
        7 -> PaymentViewModel(scope.get<GetPaymentDetailUseCase>(), Schedulers.io(), Dispatchers.IO, Dispatchers.Main)
        // Unlike kinds 6 and 10, which need only `PolisApi`, policy detail also needs `EsubApi`.
        8 -> GetPolisDetailUseCaseImpl(scope.get<PolisApi>(), scope.get<EsubApi>())
        9 -> PolisDetailViewModel(scope.get<GetPolisDetailUseCase>(), Schedulers.io())
        10 -> GetListPolisListUseCaseImpl(scope.get<PolisApi>())
        11 -> PolisListViewModelImpl(scope.get<GetListPolisUseCase>(), Schedulers.io())
        12 -> GetPremiumDueListUseCaseImpl(scope.get<ServerApi>())
        13 -> PremiumDueViewModelImpl(scope.get<GetPremiumDueListUseCase>(), Schedulers.io())
        // A single use case combines the sales monitoring and activity monitoring gateways. Kinds
        // 15 and 17 both resolve it by its interface.
        14 -> PresalesActivityMonitoringUsecaseImpl(
            scope.get<SalesMonitoringApiGateway>(),
            scope.get<ActivityMonitoringApiGateway>(),
        )
        15 -> PresalesActivityMonitoringIndexViewModelImpl(
            scope.get<PresalesActivityMonitoringUsecase>(),
            scope.get<ResourceUsecase>(),
        )
        // The sort-by and period screens (16 and 18) need only `ResourceUsecase`, with no data use
        // case.
        16 -> PresalesActivityMonitoringIndexSortByViewModelImpl(scope.get<ResourceUsecase>())
        17 -> PresalesActivityMonitoringAgentViewModelImpl(
            scope.get<PresalesActivityMonitoringUsecase>(),
            scope.get<ResourceUsecase>(),
        )
        18 -> PresalesActivityMonitoringPeriodViewModelImpl(scope.get<ResourceUsecase>())
        // The `SalesActUseCase` built here is what kinds 21, 22, 23 and the fallback view model
        // resolve.
        19 -> SalesActUseCaseImpl(scope.get<ServerApi>())

        // Consumed by kind 24 through the `LeadListUsecase` interface.
        20 -> LeadListUsecaseImpl(scope.get<GeneralApiGateway>())
        21 -> SalesActivityViewModel(scope.get<SalesActUseCase>(), scope.get<ResourceUsecase>(), Schedulers.io())
        22 -> ActDetailViewModel(scope.get<SalesActUseCase>(), Schedulers.io())
        23 -> ReviewViewModel(scope.get<SalesActUseCase>(), Schedulers.io())
        // Any kind outside 0 to 24, including negatives, falls to the else branch and builds
        // `ActivityListViewModel` instead of failing.
        24 -> LeadListViewmodel(scope.get<LeadListUsecase>(), Schedulers.io())
        else -> ActivityListViewModel(scope.get<SalesActUseCase>(), Schedulers.io())
    }
}
