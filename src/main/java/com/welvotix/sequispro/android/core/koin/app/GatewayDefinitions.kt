/*
 * Builds the objects behind the app's Koin definitions, with the integer kind picking one branch
 * of a single when. The branches form a chain through the scope. Kind 4 opens the Room database,
 * kinds 5 to 11 take DAOs from whatever provides AppDatabase, and kinds 2 and 3 wrap DAOs in
 * gateways. Kind 17 supplies the FirebaseRemoteConfig that kind 18 wraps. Network gateways wrap
 * API interfaces, and kind 28 and the fallback build two of those interfaces. Each scope.get only
 * succeeds if the requested type is also defined in the same Koin graph.
 */
package com.welvotix.sequispro.android.core.koin.app

import android.content.Context

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.core.database.dao.DaoEFLKCity
import com.welvotix.sequispro.android.core.database.dao.DaoGeneralMaster
import com.welvotix.sequispro.android.core.gateway.database.EFLKCityGatewayImpl
import com.welvotix.sequispro.android.core.gateway.database.GeneralMasterGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.AgentGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.CredentialGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.ExMonStateGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGatewayImpl
import com.welvotix.sequispro.android.core.gateway.general.ResourceGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.ErecruitmentMonitoringApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.FourBoxApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.SIApiGatewayImpl
import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGatewayImpl
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.EFLKApi
import com.welvotix.sequispro.android.core.server.ERecruitmentApi
import com.welvotix.sequispro.android.core.server.ErecruitmentMonitoringApi
import com.welvotix.sequispro.android.core.server.EsubApi
import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.server.FourBoxApi
import com.welvotix.sequispro.android.core.server.SIApi
import com.welvotix.sequispro.android.core.server.SalesMonitoringApi
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.EFLKUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.eflk.usecase.EFLKFormUsecaseImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApi
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApiGatewayImpl

import androidx.room.Room

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Bodies of the Koin `single {}` definitions, chosen by [kind].
class GatewayDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * Any kind outside 0 to 28, negative ones included, reaches the else branch and yields an
     * SIApi, so a mistyped kind fails silently rather than throwing.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any? = when (kind) {
        // Each dependency is resolved by type at first creation, not at startup.
        0 -> EFLKUsecaseImpl(scope.get<EFLKApiGateway>(), scope.get<ObjectConverterUsecase>(), scope.get<RemoteConfigUsecase>())
        // This branch has no constructor arguments, so resolving it never touches the scope.
        1 -> EFLKFormUsecaseImpl()
        2 -> GeneralMasterGatewayImpl(scope.get<DaoGeneralMaster>(), scope.get<ObjectConverterUsecase>())
        3 -> EFLKCityGatewayImpl(scope.get<DaoEFLKCity>(), scope.get<ObjectConverterUsecase>())
        // The database file is named "database". fallbackToDestructiveMigration makes Room drop
        // and recreate the tables when the schema version changes without a matching migration, so
        // data stored on the device is lost instead of the open failing.
        4 -> Room.databaseBuilder(scope.get<Context>(), AppDatabase::class.java, "database")
                .fallbackToDestructiveMigration()
                .build()
        // Kinds 5 to 11 each resolve AppDatabase first. Getting any DAO therefore opens the
        // database through its provider, such as kind 4, if it is not open yet.
        5 -> scope.get<AppDatabase>().masterDataDao()
        6 -> scope.get<AppDatabase>().masterPlanDao()
        7 -> scope.get<AppDatabase>().generalMasterDao()
        8 -> scope.get<AppDatabase>().eflkCityDao()
        9 -> scope.get<AppDatabase>().phoneCountryDao()
        10 -> scope.get<AppDatabase>().masterTinDao()
        11 -> scope.get<AppDatabase>().masterBankCodeDao()
        // Kinds 12 to 16 need only the Context held by the scope, which must therefore be
        // registered for them to resolve.
        12 -> CredentialGatewayImpl(scope.get<Context>())
        13 -> FCMTokenGatewayImpl(scope.get<Context>())
        14 -> AgentGatewayImpl(scope.get<Context>())
        15 -> ResourceGatewayImpl(scope.get<Context>())
        16 -> ExMonStateGatewayImpl(scope.get<Context>())
        // Returns the instance for the default Firebase app. Kind 18 receives that same object
        // when it asks the scope for FirebaseRemoteConfig.
        17 -> FirebaseRemoteConfig.getInstance()
        18 -> RemoteConfigGatewayImpl(scope.get<FirebaseRemoteConfig>())
        // This gateway has the widest fan-out, covering two API interfaces, the database, the
        // tracker and the converter. Creating it resolves all of them, so the database opens here
        // too.
        19 -> GeneralApiGatewayImpl(scope.get<ServerApi>(), scope.get<Context>(), scope.get<ObjectConverterUsecase>(), scope.get<AppDatabase>(), scope.get<TrackerUsecase>(), scope.get<AgencyApi>())
        20 -> EFLKApiGatewayImpl(scope.get<EFLKApi>(), scope.get<ObjectConverterUsecase>())
        21 -> ExMonApiGatewayImpl(scope.get<ExMonApi>())
        22 -> SIApiGatewayImpl(scope.get<SIApi>(), scope.get<ObjectConverterUsecase>())
        23 -> EsubApiGatewayImpl(scope.get<EsubApi>(), scope.get<ObjectConverterUsecase>())
        24 -> FourBoxApiGatewayImpl(scope.get<FourBoxApi>())
        25 -> ErecruitmentMonitoringApiGatewayImpl(scope.get<ErecruitmentMonitoringApi>())
        26 -> SalesMonitoringApiGatewayImpl(scope.get<SalesMonitoringApi>())
        27 -> ActivityMonitoringApiGatewayImpl(scope.get<ActivityMonitoringApi>())
        // Kind 28 and the fallback each build their own Retrofit, so the two APIs share only the
        // OkHttpClient and the base URL setting.
        28 -> Retrofit.Builder().apply {
                // The OkHttpClient comes from the scope, so its interceptors and timeouts are
                // shared with the fallback branch.
                client(scope.get<OkHttpClient>())
                // Retrofit rejects a base URL without a trailing slash. Relative endpoint paths
                // resolve under it, while paths starting with "/" drop its path.
                baseUrl(ServerConstant.BASE_URL)
                // Gson serializes request bodies and parses responses using its default field
                // mapping.
                addConverterFactory(GsonConverterFactory.create())
                // Lets ERecruitmentApi methods return RxJava 3 types, such as Single or
                // Observable, instead of plain Call.
                addCallAdapterFactory(RxJava3CallAdapterFactory.create())
              }.build().create(ERecruitmentApi::class.java)
        else -> Retrofit.Builder().apply {
                // This repeats the configuration of kind 28 line for line. A change to the client,
                // URL or factories has to be made in both branches to keep the two APIs
                // consistent.
                client(scope.get<OkHttpClient>())
                baseUrl(ServerConstant.BASE_URL)
                addConverterFactory(GsonConverterFactory.create())
                addCallAdapterFactory(RxJava3CallAdapterFactory.create())
              }.build().create(SIApi::class.java)
    }
}
