/*
 * Builds one dependency object per call, choosing which by the integer selector fixed at
 * construction, so one class serves as the body of many module definitions. Every selector except
 * 15 treats the first argument as a Koin Scope and pulls each constructor argument from it with
 * get. The objects form layers: Retrofit services (selectors 0, 19 and 24), then gateways and use
 * cases that take those services, then view models that take the use cases. The second argument is
 * never read.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.attendingList.AttendingViewModelImpl
import com.welvotix.sequispro.android.aep.attendingList.usecase.AttendingUseCase
import com.welvotix.sequispro.android.aep.attendingList.usecase.AttendingUseCaseImpl
import com.welvotix.sequispro.android.aep.listParticipant.GetListParticipantUseCase
import com.welvotix.sequispro.android.aep.listParticipant.GetListParticipantUseCaseImpl
import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantViewModelImpl
import com.welvotix.sequispro.android.aep.monitoring.MonitoringViewModelImpl
import com.welvotix.sequispro.android.aep.monitoring.useCase.MonitoringUseCase
import com.welvotix.sequispro.android.aep.monitoring.useCase.MonitoringUseCaseImpl
import com.welvotix.sequispro.android.calculator.CalculatorEkonomiViewmodelImpl
import com.welvotix.sequispro.android.calculator.DanaKuliahViewModelImpl
import com.welvotix.sequispro.android.calculator.DanaPensiunViewmodelImpl
import com.welvotix.sequispro.android.contest.ContestApiGateway
import com.welvotix.sequispro.android.contest.ContestApiGatewayImpl
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.contest.ContestUsecaseImpl
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModelImpl
import com.welvotix.sequispro.android.contest.list.ContestListIndexViewModelImpl
import com.welvotix.sequispro.android.contest.list.ContestListViewModelImpl
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.ERecruitmentApi
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.erecruitment.list.ERecruitmentListViewModelImpl
import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitmentImpl
import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCase
import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCaseImpl
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApi
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApiGateway
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApiGatewayImpl
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecase
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecaseImpl
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewModelImpl
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModelImpl
import com.welvotix.sequispro.android.lead.LeadGateway
import com.welvotix.sequispro.android.lead.LeadGatewayImpl
import com.welvotix.sequispro.android.lead.LeadService
import com.welvotix.sequispro.android.lead.profilDetail.ProfileDetailViewModelImpl
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilImpl
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfilDetailUseCase
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfileDetailUseCaseImpl
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.InitUseCaseImpl

import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.jvm.functions.Function2

import okhttp3.OkHttpClient

import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Bodies of the dependency definitions of several modules; the selector picks which one runs.
class DefinitionDispatcher(
    private val selector: Int,
) : Function2<Any, Any, Any> {
    /**
     * p1 must be a Scope for every selector except 15, and p2 is ignored. The result is typed Any,
     * so the caller gets back the built object and must treat it as the type that selector
     * produces.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // This check runs before the cast below, so selector 15 works even when p1 is not a Scope.
        // It resolves nothing and returns Unit.
        if (selector == 15) {
            // Callback taking two lists and ignoring both
            return Unit
        }
        // For any other selector, a p1 that is not a Scope throws ClassCastException here, before
        // any object is built.
        val scope = p1 as Scope
        // The listed selectors are 0 to 28 without 15. Any other value, negatives included,
        // reaches else and builds InitUseCaseImpl.
        return when (selector) {
            // Each call builds a new Retrofit and service proxy on the scope's OkHttpClient. Gson
            // converts the bodies, and the RxJava3 adapter lets service methods return Rx types.
            0 -> Retrofit.Builder().apply {
                client(scope.get<OkHttpClient>())
                baseUrl(ServerConstant.BASE_URL)
                addConverterFactory(GsonConverterFactory.create())
                addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            }.build().create(AEPService::class.java)
            // Selectors 1, 3 and 5 each take whatever AEPService the scope holds, for example a
            // proxy made by selector 0 if that is how it is bound.
            1 -> GetListParticipantUseCaseImpl(scope.get<AEPService>())
            // View models 2, 4, 6, 17 and 28 receive RxJava's shared Schedulers.io() pool as a
            // constructor argument.
            2 -> ListParticipantViewModelImpl(scope.get<GetListParticipantUseCase>(), Schedulers.io())
            3 -> AttendingUseCaseImpl(scope.get<AEPService>())
            4 -> AttendingViewModelImpl(scope.get<AttendingUseCase>(), Schedulers.io())
            5 -> MonitoringUseCaseImpl(scope.get<AEPService>(), scope.get<RemoteConfigGateway>())
            6 -> MonitoringViewModelImpl(scope.get<MonitoringUseCase>(), Schedulers.io())
            // Selectors 7, 8, 9 and 12 take no dependencies, so the scope is only cast and never
            // queried.
            7 -> CalculatorEkonomiViewmodelImpl()
            8 -> DanaKuliahViewModelImpl()
            9 -> DanaPensiunViewmodelImpl()
            // Contest layers: 10 wraps AgencyApi, 11 wraps the ContestApiGateway binding, and 13
            // and 14 both draw on the same ContestUsecase binding. Selector 14 also needs
            // DownloadFileUsecase.
            10 -> ContestApiGatewayImpl(scope.get<AgencyApi>())
            11 -> ContestUsecaseImpl(scope.get<ContestApiGateway>())
            12 -> ContestListIndexViewModelImpl()
            13 -> ContestListViewModelImpl(scope.get<ContestUsecase>())
            14 -> ContestDetailViewModelImpl(scope.get<ContestUsecase>(), scope.get<DownloadFileUsecase>())
            16 -> GetListERecruitmentImpl(scope.get<ERecruitmentApi>())
            // Arguments are resolved left to right. If any one of the three bindings is missing,
            // Koin's get throws and no view model is created.
            17 -> ERecruitmentListViewModelImpl(
                scope.get<GetListERecruitment>(),
                scope.get<TakeCandidateUseCase>(),
                Schedulers.io()
            )
            // Builds the TakeCandidateUseCase implementation in the same way as selector 16, from
            // the scope's ERecruitmentApi.
            18 -> TakeCandidateUseCaseImpl(scope.get<ERecruitmentApi>())
            // FourBoxPlusApi uses the same base URL setting and settings as AEPService in case 0.
            19 -> Retrofit.Builder().apply {
                client(scope.get<OkHttpClient>())
                baseUrl(ServerConstant.BASE_URL)
                addConverterFactory(GsonConverterFactory.create())
                addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            }.build().create(FourBoxPlusApi::class.java)
            // FourBoxPlus layers: 19 makes the API proxy, 20 wraps it, and 21 wraps the gateway.
            // Selectors 22 and 23 then take the same three dependencies, the use case together
            // with ResourceUsecase and AgentUsecase.
            20 -> FourBoxPlusApiGatewayImpl(scope.get<FourBoxPlusApi>())
            21 -> FourBoxPlusUsecaseImpl(scope.get<FourBoxPlusApiGateway>())
            22 -> FourBoxPlusIndexViewModelImpl(
                scope.get<FourBoxPlusUsecase>(),
                scope.get<ResourceUsecase>(),
                scope.get<AgentUsecase>()
            )
            23 -> FourBoxPlusDetailViewModelImpl(
                scope.get<FourBoxPlusUsecase>(),
                scope.get<ResourceUsecase>(),
                scope.get<AgentUsecase>()
            )
            24 -> Retrofit.Builder().apply {
                client(scope.get<OkHttpClient>())
                // LeadService, like the other two Retrofit branches, is on the base URL setting.
                baseUrl(ServerConstant.BASE_URL)
                addConverterFactory(GsonConverterFactory.create())
                addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            }.build().create(LeadService::class.java)
            // Lead layers: 24 makes LeadService, 25 wraps it, and 27 builds the profile detail use
            // case from the LeadGateway binding. Selector 26 instead draws on MasterDataUsecase.
            25 -> LeadGatewayImpl(scope.get<LeadService>())
            26 -> GetMasterDataForProfilImpl(scope.get<MasterDataUsecase>())
            27 -> GetProfileDetailUseCaseImpl(scope.get<LeadGateway>())
            // Selector 28 and the else branch share the two profile use cases. The else branch
            // adds PhoneCountryUsecase and takes no scheduler.
            28 -> ProfileDetailViewModelImpl(
                scope.get<GetMasterDataForProfilUseCase>(),
                scope.get<GetProfilDetailUseCase>(),
                Schedulers.io()
            )
            else -> InitUseCaseImpl(
                scope.get<GetMasterDataForProfilUseCase>(),
                scope.get<GetProfilDetailUseCase>(),
                scope.get<PhoneCountryUsecase>()
            )
        }
    }
}
