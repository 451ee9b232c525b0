/*
 * Koin modules that wire the app's object graph: root detection, one shared OkHttpClient, a
 * Retrofit service per API interface, and the presenters, view models and use cases for several
 * screens. Every Retrofit service is built on the same OkHttpClient, so they all share its
 * timeouts, authenticator, interceptors and connection pool. Screen-level objects are mostly
 * factories, so each injection gets a new instance, while the networking objects are singletons
 * created lazily on first request. The app's Context must be registered with Koin before anything
 * here is resolved, because the RootBeer and OkHttpClient definitions read it.
 */
package com.welvotix.sequispro.android.core.koin.app

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.HiltEntryPointInterface
import com.welvotix.sequispro.android.aep.createEvent.CreateEventViewModelImpl
import com.welvotix.sequispro.android.aep.createEvent.GetListEventTypeUseCaseImpl
import com.welvotix.sequispro.android.aep.createEvent.HandleInitCreateEventUseCase
import com.welvotix.sequispro.android.aep.createEvent.SubmitEventUseCase
import com.welvotix.sequispro.android.aep.createEvent.SubmitEventUseCaseImpl
import com.welvotix.sequispro.android.aep.eventDetail.EventDetailVIewModelImpl
import com.welvotix.sequispro.android.aep.eventDetail.usecase.GetEventDetailUseCase
import com.welvotix.sequispro.android.aep.eventDetail.usecase.GetEventDetailUseCaseImpl
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewViewModel
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewViewModelImpl
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoUsecase
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoUsecaseImpl
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoViewModel
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.ListEventParentViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.ListEventUseCase
import com.welvotix.sequispro.android.aep.listEvent.ListEventUseCaseImpl
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabViewModelImpl
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase.ListEventTabUseCase
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase.ListEventTabUseCaseImpl
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModel
import com.welvotix.sequispro.android.choosephonecountrycode.ChoosePhoneCountryViewModelImpl
import com.welvotix.sequispro.android.core.sec.CheckRoot
import com.welvotix.sequispro.android.core.sec.RootBeerImpl
import com.welvotix.sequispro.android.core.server.AgencyApi
import com.welvotix.sequispro.android.core.server.EFLKApi
import com.welvotix.sequispro.android.core.server.ErecruitmentMonitoringApi
import com.welvotix.sequispro.android.core.server.EsubApi
import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.server.FourBoxApi
import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.server.SalesMonitoringApi
import com.welvotix.sequispro.android.core.server.ServerApi
import com.welvotix.sequispro.android.core.service.SequisProFirebaseMessagingService
import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingUsecase
import com.welvotix.sequispro.android.core.usecase.FirebaseMessagingUsecaseImpl
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModel
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchViewModelImpl
import com.welvotix.sequispro.android.findlead.list.active.ActiveFragment
import com.welvotix.sequispro.android.findlead.list.active.ActivePresenter
import com.welvotix.sequispro.android.findlead.list.active.ActivePresenterImpl
import com.welvotix.sequispro.android.findlead.list.stream.StreamFragment
import com.welvotix.sequispro.android.findlead.list.stream.StreamPresenter
import com.welvotix.sequispro.android.findlead.list.stream.StreamPresenterImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringApi
import okhttp3.logging.HttpLoggingInterceptor
import dagger.hilt.android.EntryPointAccessors
import com.scottyab.rootbeer.RootBeer
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the app-wide singletons; each single block runs once per Koin container, when its type is
 * first requested.
 */
internal val app = module {
    single {
        RootBeer(androidContext())
    }

    // get() here resolves the RootBeer singleton defined just above, so root checks reuse that one
    // instance.
    single<CheckRoot> {
        RootBeerImpl(get())
    }

    // get<Context>() and androidContext() both need androidContext to have been passed when Koin
    // was started, or resolution fails.
    single {
        val context = get<Context>()
        OkHttpClient.Builder().apply {
            // Connect and read limits are separate, so one call can wait up to 30 seconds to
            // connect and then up to 30 seconds between reads of the response.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            // The authenticator comes from Hilt, so this Koin singleton also depends on the
            // application being a Hilt application. OkHttp calls the authenticator when a response
            // comes back 401.
            authenticator(
                EntryPointAccessors.fromApplication(
                    context,
                    HiltEntryPointInterface::class.java
                ).okHttpAuthenticator()
            )
            // Interceptors run in the order they are added. The logger sees each
            // request after ApplicationInterceptor has changed it, and each response before it
            // does.
            addInterceptor(ApplicationInterceptor(context, 0))
            // BODY level logs the headers and full bodies of every request and response through
            // Timber.
            addInterceptor(HttpLoggingInterceptor { Timber.d(it) }.apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }.build()
    }

    // Each API builds its own Retrofit instance, but passes the one OkHttpClient singleton.
    // Retrofit requires the base URL to end with a slash, and relative endpoint paths resolve
    // against it.
    single<PolisApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            // The plain create() factory gives synchronous observables that run on whatever
            // scheduler the caller subscribes on.
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(PolisApi::class.java)
    }

    single<FourBoxApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(FourBoxApi::class.java)
    }

    single<ErecruitmentMonitoringApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(ErecruitmentMonitoringApi::class.java)
    }

    single<SalesMonitoringApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(SalesMonitoringApi::class.java)
    }

    single<ActivityMonitoringApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(ActivityMonitoringApi::class.java)
    }

    single<AgencyApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(AgencyApi::class.java)
    }

    single<ServerApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            // Only this service's Gson writes null fields as explicit JSON nulls. The other
            // services use Gson's default, which leaves null fields out of request bodies.
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(ServerApi::class.java)
    }

    single<ExMonApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(ExMonApi::class.java)
    }

    single<EFLKApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(EFLKApi::class.java)
    }

    single<EsubApi> {
        Retrofit.Builder().apply {
            baseUrl(ServerConstant.BASE_URL)
            client(get<OkHttpClient>())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }.build().create(EsubApi::class.java)
    }
}

/**
 * Declared as single, so every caller gets the same view model instance, and any state it holds
 * carries over between uses.
 */
internal val widgetModule = module {
    single<AdvanceChooseSearchViewModel> {
        AdvanceChooseSearchViewModelImpl()
    }
}

/**
 * factory gives each fragment its own presenter. The caller must supply an ActiveFragment as the
 * first parameter, for example through parametersOf, or resolution fails. The presenter receives
 * the fragment's own disposables container rather than creating one.
 */
internal val activeModule = module {
    // The fragment is passed in as a definition parameter.
    factory<ActivePresenter> { (fragment: ActiveFragment) ->
        ActivePresenterImpl(fragment, get(), get(), get(), fragment.disposables)
    }
}

/**
 * A new view model is created on each request, and its one dependency is resolved by constructor
 * type.
 */
internal val choosePhoneCountryModule = module {
    factory<ChoosePhoneCountryViewModel> {
        ChoosePhoneCountryViewModelImpl(get())
    }
}

/**
 * Same pattern as activeModule: one presenter per request, built around the StreamFragment passed
 * in and that fragment's disposables.
 */
internal val streamModule = module {
    // The fragment is passed in as a definition parameter.
    factory<StreamPresenter> { (fragment: StreamFragment) ->
        StreamPresenterImpl(fragment, get(), get(), get(), fragment.disposables)
    }
}

/**
 * As a single, this is built only on the first request, and later requests get that same instance
 * whatever parameters they pass.
 */
internal val firebaseMessagingModule = module {
    single<FirebaseMessagingUsecase> { (service: SequisProFirebaseMessagingService) ->
        FirebaseMessagingUsecaseImpl(get())
    }
}

/**
 * Use cases here are factories, so each view model gets fresh ones. The view models use the
 * viewModel DSL, so they are kept by their ViewModelStoreOwner across configuration changes.
 */
internal val aepModule = module {
    factory<EventPhotoUsecase> {
        EventPhotoUsecaseImpl(get())
    }

    factory<EventPhotoViewModel> {
        EventPhotoViewModelImpl(get(), get(), get())
    }

    factory<EventPhotoReviewViewModel> {
        EventPhotoReviewViewModelImpl(get(), get())
    }

    // Requests for HandleInitCreateEventUseCase are served by GetListEventTypeUseCaseImpl.
    factory<HandleInitCreateEventUseCase> {
        GetListEventTypeUseCaseImpl(get(), get())
    }

    factory<SubmitEventUseCase> {
        SubmitEventUseCaseImpl(get())
    }

    viewModel {
        // Each get() is resolved from the constructor parameter type at that position. A type with
        // no definition in any loaded module fails when the view model is first created, not at
        // startup.
        CreateEventViewModelImpl(get(), get(), Schedulers.io())
    }

    factory<ListEventUseCase> {
        ListEventUseCaseImpl(get())
    }

    viewModel {
        // Schedulers.io() is passed in rather than read inside the view model, so the scheduler it
        // runs work on is set here.
        ListEventParentViewModelImpl(get(), Schedulers.io())
    }

    factory<ListEventTabUseCase> {
        ListEventTabUseCaseImpl(get(), get())
    }

    viewModel {
        ListEventTabViewModelImpl(get(), Schedulers.io())
    }

    // Factory binding: every view model that asks for GetEventDetailUseCase gets a new
    // GetEventDetailUseCaseImpl.
    factory<GetEventDetailUseCase> {
        GetEventDetailUseCaseImpl(get())
    }

    viewModel {
        EventDetailVIewModelImpl(get(), get(), Schedulers.io())
    }
}
