/*
 * Builds core use-case objects for a Koin definition. An instance is invoked with the requesting
 * scope and a parameters holder, and returns the object that kind selects. Each branch resolves
 * its constructor arguments from the scope by class with no qualifier, so the scope must hold a
 * matching definition for every dependency or resolution fails. The parameters holder is never
 * read. The return type is Any, so the caller decides what type to treat the result as. Kind
 * values 0 to 28 map to specific objects, and any other value, negatives included, builds
 * FormVerifierUsecaseImpl from ResourceUsecase.
 */
package com.welvotix.sequispro.android.core.koin.app

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welvotix.sequispro.android.core.database.dao.DaoMasterBankCode
import com.welvotix.sequispro.android.core.database.dao.DaoMasterData
import com.welvotix.sequispro.android.core.database.dao.DaoMasterPlan
import com.welvotix.sequispro.android.core.database.dao.DaoMasterTin
import com.welvotix.sequispro.android.core.database.dao.DaoPhoneCountry
import com.welvotix.sequispro.android.core.gateway.database.EFLKCityGateway
import com.welvotix.sequispro.android.core.gateway.general.AgentGateway
import com.welvotix.sequispro.android.core.gateway.general.CredentialGateway
import com.welvotix.sequispro.android.core.gateway.general.FCMTokenGateway
import com.welvotix.sequispro.android.core.gateway.general.ResourceGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.gateway.network.EsubApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.gateway.network.SIApiGateway
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.usecase.AddressMasterDataUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.AgentUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.BenefitUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.EFLKCityUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.EsubUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FCMUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.LeadUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterBankCodeUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterDataUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterPlanUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.MasterTinUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.NotificationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.PhoneCountryUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.PhonebookUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.RelationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.RemoteConfigUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.SIUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.SearchLocationUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.TrackerUsecaseImpl
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.login.usecase.CredentialUsecaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition factory for the core use cases; [kind] selects which use case is built.
 */
internal class CoreUsecaseFactory(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Each call runs the chosen branch again, so every branch that constructs an object creates a
     * new instance per invocation.
     */
    override operator fun invoke(screen: Scope, _holder: ParametersHolder): Any {
        return when (kind) {
            // Resolves ResourceUsecase from the scope; kind 23 and the default branch resolve the
            // same type.
            0 -> LocalMasterParamUsecaseImpl(screen.get(qualifier = null, clazz = ResourceUsecase::class))
            1 -> CredentialUsecaseImpl(screen.get(qualifier = null, clazz = CredentialGateway::class))
            // Kinds 2, 3 and 9 all resolve EFLKApiGateway, so they receive whatever instance the
            // scope returns for that class.
            2 -> run {
                EFLKCityUsecaseImpl(
                    screen.get(qualifier = null, clazz = EFLKApiGateway::class),
                    screen.get(qualifier = null, clazz = EFLKCityGateway::class)
                )
            }
            3 -> ERecruitmentUsecaseImpl(screen.get(qualifier = null, clazz = EFLKApiGateway::class))
            4 -> SearchLocationUsecaseImpl(screen.get(qualifier = null, clazz = GeneralApiGateway::class))
            5 -> SIUsecaseImpl(screen.get(qualifier = null, clazz = SIApiGateway::class))
            // Kinds 5 and 6 take the same SIApiGateway type but build different use cases from it.
            6 -> NearestAgeUsecaseImpl(screen.get(qualifier = null, clazz = SIApiGateway::class))
            7 -> LeadUsecaseImpl(screen.get(qualifier = null, clazz = GeneralApiGateway::class))
            // Only the ContentResolver of the resolved Context is passed on, so this use case gets
            // no reference to the Context itself.
            8 -> PhonebookUsecaseImpl(contentResolver = screen.get<Context>(qualifier = null, clazz = Context::class).contentResolver)
            9 -> run {
                AgentUsecaseImpl(
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class),
                    screen.get(qualifier = null, clazz = AgentGateway::class),
                    screen.get(qualifier = null, clazz = EFLKApiGateway::class)
                )
            }
            // Kinds 10, 12, 14, 22 and 25 follow one pattern. Each pairs a DAO resolved from the
            // scope, whose type is chosen per kind, with GeneralApiGateway as the second argument.
            10 -> run {
                PhoneCountryUsecaseImpl(
                    screen.get(qualifier = null, clazz = DaoPhoneCountry::class),
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class)
                )
            }
            11 -> run {
                // Besides its API gateway, this use case depends on another use case,
                // EsubGeneralUsecase, which is resolved from the scope in the same way.
                EsubUsecaseImpl(
                    screen.get(qualifier = null, clazz = EsubApiGateway::class),
                    screen.get(qualifier = null, clazz = EsubGeneralUsecase::class)
                )
            }
            12 -> run {
                MasterTinUsecaseImpl(
                    screen.get(qualifier = null, clazz = DaoMasterTin::class),
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class)
                )
            }
            // Does not use the scope. Each call to this branch reads the app's analytics instance
            // again.
            13 -> Firebase.analytics
            14 -> run {
                MasterBankCodeUsecaseImpl(
                    screen.get(qualifier = null, clazz = DaoMasterBankCode::class),
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class)
                )
            }
            // Takes FirebaseRemoteConfig from the scope, unlike kind 13, which reads the Firebase
            // analytics accessor directly.
            15 -> RemoteConfigUsecaseImpl(screen.get(qualifier = null, clazz = FirebaseRemoteConfig::class))
            16 -> AddressMasterDataUsecaseImpl(screen.get(qualifier = null, clazz = GeneralApiGateway::class))
            17 -> run {
                // Resolves FirebaseAnalytics by class through the scope rather than reading
                // Firebase.analytics as kind 13 does. It also depends on UXCamUsecase.
                TrackerUsecaseImpl(screen.get(qualifier = null, clazz = FirebaseAnalytics::class),
                screen.get(qualifier = null, clazz = UXCamUsecase::class))
            }
            18 -> run {
                // Written fully qualified because it is a different class from the imported
                // TrackerUsecaseImpl that kind 17 builds. This one takes no arguments.
                com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecaseImpl()
            }
            // Has no dependencies, so the scope is not used.
            19 -> ObjectConverterUsecaseImpl()
            // Kinds 1 and 20 both depend on CredentialGateway.
            20 -> NotificationCheckerUsecaseImpl(screen.get(qualifier = null, clazz = CredentialGateway::class))
            21 -> ResourceUsecaseImpl(screen.get(qualifier = null, clazz = ResourceGateway::class))
            22 -> run {
                MasterPlanUsecaseImpl(
                    screen.get(qualifier = null, clazz = DaoMasterPlan::class),
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class)
                )
            }
            23 -> run {
                NotificationUsecaseImpl(
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class),
                    screen.get(qualifier = null, clazz = ResourceUsecase::class)
                )
            }
            24 -> run {
                FCMUsecaseImpl(
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class),
                    screen.get(qualifier = null, clazz = FCMTokenGateway::class)
                )
            }
            25 -> run {
                MasterDataUsecaseImpl(
                    screen.get(qualifier = null, clazz = DaoMasterData::class),
                    screen.get(qualifier = null, clazz = GeneralApiGateway::class)
                )
            }
            // Depends on LocalMasterParamUsecase, resolved from the scope like any other
            // dependency; kind 0 is the branch that constructs LocalMasterParamUsecaseImpl.
            26 -> RelationUsecaseImpl(screen.get(qualifier = null, clazz = LocalMasterParamUsecase::class))
            27 -> BenefitUsecaseImpl(screen.get(qualifier = null, clazz = GeneralApiGateway::class))
            28 -> run {
                // Resolves Context a second time only to pass cacheDir.absolutePath, a String. The
                // use case therefore receives the cache directory path, not a File or a Context.
                DownloadFileUsecaseImpl(
                    screen.get(qualifier = null, clazz = ServerApi::class),
                    screen.get<Context>(qualifier = null, clazz = Context::class).cacheDir.absolutePath
                )
            }

            else -> FormVerifierUsecaseImpl(screen.get(qualifier = null, clazz = ResourceUsecase::class))
        }
    }
}
