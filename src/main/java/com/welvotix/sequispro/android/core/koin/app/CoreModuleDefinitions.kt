@file:JvmName("CoreModuleDefinitions")

package com.welvotix.sequispro.android.core.koin.app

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
import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.database.dao.DaoEFLKCity
import com.welvotix.sequispro.android.core.database.dao.DaoGeneralMaster
import com.welvotix.sequispro.android.core.database.dao.DaoMasterBankCode
import com.welvotix.sequispro.android.core.database.dao.DaoMasterData
import com.welvotix.sequispro.android.core.database.dao.DaoMasterPlan
import com.welvotix.sequispro.android.core.database.dao.DaoMasterTin
import com.welvotix.sequispro.android.core.database.dao.DaoPhoneCountry
import com.welvotix.sequispro.android.core.gateway.database.EFLKCityGateway
import com.welvotix.sequispro.android.core.gateway.database.EFLKCityGatewayImpl
import com.welvotix.sequispro.android.core.gateway.database.GeneralMasterGateway
import com.welvotix.sequispro.android.core.gateway.database.GeneralMasterGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import com.welvotix.sequispro.android.core.gateway.general.AgentGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.CredentialGateway
import com.welvotix.sequispro.android.core.gateway.general.CredentialGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGateway
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGateway
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.ResourceGateway
import com.welvotix.sequispro.android.core.gateway.general.ResourceGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.ErecruitmentMonitoringApiGateway
import com.welvotix.sequispro.android.core.gateway.network.ErecruitmentMonitoringApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGateway
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.FourBoxApiGateway
import com.welvotix.sequispro.android.core.gateway.network.FourBoxApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.SIApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SIApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGatewayImpl
import com.welvotix.sequispro.android.core.sec.CheckRoot
import com.welvotix.sequispro.android.core.sec.RootBeerImpl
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
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.AgentUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKMasterUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.EFLKUsecase
import com.welvotix.sequispro.android.core.usecase.EFLKUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FCMUsecase
import com.welvotix.sequispro.android.core.usecase.FCMUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.LeadUsecase
import com.welvotix.sequispro.android.core.usecase.LeadUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterBankCodeUsecase
import com.welvotix.sequispro.android.core.usecase.MasterBankCodeUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecase
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterPlanUsecase
import com.welvotix.sequispro.android.core.usecase.MasterPlanUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterTinUsecase
import com.welvotix.sequispro.android.core.usecase.MasterTinUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecase
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.PhonebookUsecase
import com.welvotix.sequispro.android.core.usecase.PhonebookUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecase
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecase
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecaseImpl
import com.welvotix.sequispro.android.login.usecase.CredentialUsecase
import com.welvotix.sequispro.android.login.usecase.CredentialUsecaseImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApi
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApiGateway
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApiGatewayImpl
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/*
 * The definitions of the app's core modules, which the Java holders beside this file (ServerModuleKt and the others)
 * publish: the bodies of app.di.KoinModuleLambda's cases 9 to 14, each definition the constructor call its dispatcher
 * case makes.
 */

// server module: the root check, the one OkHttp client and every Retrofit service on the app's server
fun defineServerModule(module: Module) {
    module.single { RootBeer(androidContext()) }
    module.single<CheckRoot> { RootBeerImpl(get()) }
    module.single {
        val context = get<Context>()
        OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            authenticator(EntryPointAccessors.fromApplication(context, HiltEntryPointInterface::class.java).okHttpAuthenticator())
            addInterceptor(ApplicationInterceptor(context, 0))
            addInterceptor(HttpLoggingInterceptor { Timber.d(it) }.apply { level = HttpLoggingInterceptor.Level.BODY })
        }.build()
    }
    module.single<PolisApi> { retrofit(get()).create(PolisApi::class.java) }
    module.single<FourBoxApi> { retrofit(get()).create(FourBoxApi::class.java) }
    module.single<ErecruitmentMonitoringApi> { retrofit(get()).create(ErecruitmentMonitoringApi::class.java) }
    module.single<SalesMonitoringApi> { retrofit(get()).create(SalesMonitoringApi::class.java) }
    module.single<ActivityMonitoringApi> { retrofit(get()).create(ActivityMonitoringApi::class.java) }
    module.single<AgencyApi> { retrofit(get()).create(AgencyApi::class.java) }
    // Only this service serializes null fields as explicit JSON nulls.
    module.single<ServerApi> { retrofit(get(), GsonConverterFactory.create(GsonBuilder().serializeNulls().create())).create(ServerApi::class.java) }
    module.single<ExMonApi> { retrofit(get()).create(ExMonApi::class.java) }
    module.single<EFLKApi> { retrofit(get()).create(EFLKApi::class.java) }
    module.single<EsubApi> { retrofit(get()).create(EsubApi::class.java) }
    module.single<ERecruitmentApi> { retrofit(get()).create(ERecruitmentApi::class.java) }
    module.single<SIApi> { retrofit(get()).create(SIApi::class.java) }
}

// database module: AppDatabase and its DAOs
fun defineDatabaseModule(module: Module) {
    module.single { Room.databaseBuilder(get<Context>(), AppDatabase::class.java, "database").fallbackToDestructiveMigration().build() }
    module.single<DaoMasterData> { get<AppDatabase>().masterDataDao() }
    module.single<DaoMasterPlan> { get<AppDatabase>().masterPlanDao() }
    module.single<DaoGeneralMaster> { get<AppDatabase>().generalMasterDao() }
    module.single<DaoEFLKCity> { get<AppDatabase>().eflkCityDao() }
    module.single<DaoPhoneCountry> { get<AppDatabase>().phoneCountryDao() }
    module.single<DaoMasterTin> { get<AppDatabase>().masterTinDao() }
    module.single<DaoMasterBankCode> { get<AppDatabase>().masterBankCodeDao() }
}

// general gateway module
fun defineGeneralGatewayModule(module: Module) {
    module.single<CredentialGateway> { CredentialGatewayImpl(get()) }
    module.single<FCMTokenGateway> { FCMTokenGatewayImpl(get()) }
    module.single<AgentGateway> { AgentGatewayImpl(get()) }
    module.single<ResourceGateway> { ResourceGatewayImpl(get()) }
    module.single<ExMonStateGateway> { ExMonStateGatewayImpl(get()) }
    module.single { FirebaseRemoteConfig.getInstance() }
    module.single<RemoteConfigGateway> { RemoteConfigGatewayImpl(get()) }
}

// network gateway module
fun defineNetworkGatewayModule(module: Module) {
    module.single<GeneralApiGateway> { GeneralApiGatewayImpl(get(), get(), get(), get(), get(), get()) }
    module.single<EFLKApiGateway> { EFLKApiGatewayImpl(get(), get()) }
    module.single<ExMonApiGateway> { ExMonApiGatewayImpl(get()) }
    module.single<SIApiGateway> { SIApiGatewayImpl(get(), get()) }
    module.single<EsubApiGateway> { EsubApiGatewayImpl(get(), get()) }
    module.single<FourBoxApiGateway> { FourBoxApiGatewayImpl(get()) }
    module.single<ErecruitmentMonitoringApiGateway> { ErecruitmentMonitoringApiGatewayImpl(get()) }
    module.single<SalesMonitoringApiGateway> { SalesMonitoringApiGatewayImpl(get()) }
    module.single<ActivityMonitoringApiGateway> { ActivityMonitoringApiGatewayImpl(get()) }
}

// database gateway module
fun defineDatabaseGatewayModule(module: Module) {
    module.single<GeneralMasterGateway> { GeneralMasterGatewayImpl(get(), get()) }
    module.single<EFLKCityGateway> { EFLKCityGatewayImpl(get(), get()) }
}

// core use case module
fun defineCoreUsecaseModule(module: Module) {
    module.single<AgentUsecase> { AgentUsecaseImpl(get(), get(), get()) }
    module.single<CredentialUsecase> { CredentialUsecaseImpl(get()) }
    module.single<FirebaseAnalytics> { Firebase.analytics }
    module.single<TrackerUsecase> { TrackerUsecaseImpl(get(), get()) }
    // A different class from the TrackerUsecase above, with its own entry.
    module.single<com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase> {
        com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecaseImpl()
    }
    module.single<ObjectConverterUsecase> { ObjectConverterUsecaseImpl() }
    module.single<ResourceUsecase> { ResourceUsecaseImpl(get()) }
    module.single<MasterPlanUsecase> { MasterPlanUsecaseImpl(get(), get()) }
    module.single<NotificationUsecase> { NotificationUsecaseImpl(get(), get()) }
    module.single<FCMUsecase> { FCMUsecaseImpl(get(), get()) }
    module.single<NotificationCheckerUsecase> { NotificationCheckerUsecaseImpl(get()) }
    module.single<MasterDataUsecase> { MasterDataUsecaseImpl(get(), get()) }
    module.single<RelationUsecase> { RelationUsecaseImpl(get()) }
    module.single<BenefitUsecase> { BenefitUsecaseImpl(get()) }
    module.single<DownloadFileUsecase> { DownloadFileUsecaseImpl(get(), get<Context>().cacheDir.absolutePath) }
    module.single<FormVerifierUsecase> { FormVerifierUsecaseImpl(get()) }
    module.single<EFLKUsecase> { EFLKUsecaseImpl(get(), get(), get()) }
    module.single<com.welvotix.sequispro.android.eflk.usecase.EFLKFormUsecase> { com.welvotix.sequispro.android.eflk.usecase.EFLKFormUsecaseImpl() }
    module.single<EFLKMasterUsecase> { EFLKMasterUsecaseImpl(get(), get()) }
    module.single<LocalMasterParamUsecase> { LocalMasterParamUsecaseImpl(get()) }
    module.single<EFLKCityUsecase> { EFLKCityUsecaseImpl(get(), get()) }
    module.single<ERecruitmentUsecase> { ERecruitmentUsecaseImpl(get()) }
    module.single<SearchLocationUsecase> { SearchLocationUsecaseImpl(get()) }
    module.single<SIUsecase> { SIUsecaseImpl(get()) }
    module.single<NearestAgeUsecase> { NearestAgeUsecaseImpl(get()) }
    module.single<LeadUsecase> { LeadUsecaseImpl(get()) }
    module.single<PhonebookUsecase> { PhonebookUsecaseImpl(contentResolver = get<Context>().contentResolver) }
    module.single<PhoneCountryUsecase> { PhoneCountryUsecaseImpl(get(), get()) }
    module.single<EsubUsecase> { EsubUsecaseImpl(get(), get()) }
    module.single<MasterTinUsecase> { MasterTinUsecaseImpl(get(), get()) }
    module.single<MasterBankCodeUsecase> { MasterBankCodeUsecaseImpl(get(), get()) }
    module.single<RemoteConfigUsecase> { RemoteConfigUsecaseImpl(get()) }
    module.single<AddressMasterDataUsecase> { AddressMasterDataUsecaseImpl(get()) }
}

/** A Retrofit on the app's server setting, with the client above, Gson and RxJava 3 calls. */
fun retrofit(client: OkHttpClient, converter: GsonConverterFactory = GsonConverterFactory.create()): Retrofit =
    Retrofit.Builder().apply {
        baseUrl(ServerConstant.BASE_URL)
        client(client)
        addConverterFactory(converter)
        addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }.build()
