package com.welvotix.sequispro.android

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailViewModel
import com.welvotix.sequispro.android.changePassword.ChangePasswordApi
import com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel
import com.welvotix.sequispro.android.changePassword.ChangePasswordModule
import com.welvotix.sequispro.android.changePassword.ChangePasswordRepository
import com.welvotix.sequispro.android.changePassword.ChangePasswordRepositoryImpl
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserViewModel
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.customgraph.CustomGraphApi
import com.welvotix.sequispro.android.customgraph.CustomGraphModule
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.CustomGraphRepositoryImpl
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyApi
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyModule
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyRepository
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyRepositoryImpl
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyViewModel
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentApi
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentModule
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentRepository
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentRepositoryImpl
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentViewModel
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel
import com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorViewModel
import com.welvotix.sequispro.android.ruby.core.DaggerModule
import okhttp3.logging.HttpLoggingInterceptor
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifierImpl
import com.welvotix.sequispro.android.ruby.core.network.AgencyApi
import com.welvotix.sequispro.android.ruby.core.network.OkHttpAuthenticator
import com.welvotix.sequispro.android.ruby.core.repository.AgencyRepository
import com.welvotix.sequispro.android.ruby.core.repository.AgencyRepositoryImpl
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecaseImpl
import com.welvotix.sequispro.android.ruby.sample.field.SampleFieldViewModel
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePickPeriodViewModel
import com.welvotix.sequispro.android.settings.SettingsApi
import com.welvotix.sequispro.android.settings.SettingsModule
import com.welvotix.sequispro.android.settings.SettingsRepository
import com.welvotix.sequispro.android.settings.SettingsRepositoryImpl
import com.welvotix.sequispro.android.settings.SettingsViewModel
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DaggerSequisProApplication_HiltComponents_SingletonC {
  class Builder {
    var daggerModule: DaggerModule? = null

    var changePasswordModule: ChangePasswordModule? = null

    var customGraphModule: CustomGraphModule? = null

    var erecruitmentModule: ErecruitmentModule? = null

    var forcePrivacyPolicyModule: ForcePrivacyPolicyModule? = null

    var settingsModule: SettingsModule? = null
  }

  class SingletonCImpl : SequisProApplication_HiltComponents.SingletonC {
    val singletonCImpl: SingletonCImpl = this

    val applicationContextModule: E5.k_2

    val changePasswordModule: ChangePasswordModule

    val customGraphModule: CustomGraphModule

    val daggerModule: DaggerModule

    val erecruitmentModule: ErecruitmentModule

    val forcePrivacyPolicyModule: ForcePrivacyPolicyModule

    val settingsModule: SettingsModule

    lateinit var appDatabaseProvider: P8.c_2

    lateinit var trackerUsecaseProvider: P8.c_2

    lateinit var okHttpAuthenticatorProvider: P8.c_2

    lateinit var okHttpClientProvider: P8.c_2

    lateinit var apiGatewayRetrofitProvider: P8.c_2

    lateinit var agencyApiProvider: P8.c_2

    lateinit var agencyRepositoryProvider: P8.c_2

    lateinit var fieldVerifierProvider: P8.c_2

    lateinit var proRetrofitProvider: P8.c_2

    lateinit var changePasswordApiProvider: P8.c_2

    lateinit var changePasswordRepositoryProvider: P8.c_2

    lateinit var monitoringRetrofitProvider: P8.c_2

    lateinit var customGraphApiProvider: P8.c_2

    lateinit var customGraphRepositoryProvider: P8.c_2

    lateinit var agentRetrofitProvider: P8.c_2

    lateinit var erecruitmentApiProvider: P8.c_2

    lateinit var erecruitmentRepositoryProvider: P8.c_2

    lateinit var forcePrivacyPolicyApiProvider: P8.c_2

    lateinit var forcePrivacyPolicyRepositoryProvider: P8.c_2

    lateinit var settingsApiProvider: P8.c_2

    lateinit var settingsRepositoryProvider: P8.c_2

    constructor(
      applicationContextModule: E5.k_2,
      changePasswordModule: ChangePasswordModule,
      customGraphModule: CustomGraphModule,
      daggerModule: DaggerModule,
      erecruitmentModule: ErecruitmentModule,
      forcePrivacyPolicyModule: ForcePrivacyPolicyModule,
      settingsModule: SettingsModule,
    ) : super() {
      this.daggerModule = daggerModule
      this.applicationContextModule = applicationContextModule
      this.changePasswordModule = changePasswordModule
      this.customGraphModule = customGraphModule
      this.erecruitmentModule = erecruitmentModule
      this.forcePrivacyPolicyModule = forcePrivacyPolicyModule
      this.settingsModule = settingsModule

      initialize()

    }

    private fun initialize() {
      this.appDatabaseProvider = P8.a_2.a(SwitchingProvider<AppDatabase>(singletonCImpl, 1))
      this.trackerUsecaseProvider = P8.a_2.a(SwitchingProvider<TrackerUsecase>(singletonCImpl, 2))
      this.okHttpAuthenticatorProvider = P8.a_2.a(SwitchingProvider<OkHttpAuthenticator>(singletonCImpl, 0))
      this.okHttpClientProvider = P8.a_2.a(SwitchingProvider<OkHttpClient>(singletonCImpl, 6))
      this.apiGatewayRetrofitProvider = P8.a_2.a(SwitchingProvider<Retrofit>(singletonCImpl, 5))
      this.agencyApiProvider = P8.a_2.a(SwitchingProvider<AgencyApi>(singletonCImpl, 4))
      this.agencyRepositoryProvider = P8.a_2.a(SwitchingProvider<AgencyRepositoryImpl>(singletonCImpl, 3))
      this.fieldVerifierProvider = P8.a_2.a(SwitchingProvider<FieldVerifierImpl>(singletonCImpl, 7))
      this.proRetrofitProvider = P8.a_2.a(SwitchingProvider<Retrofit>(singletonCImpl, 10))
      this.changePasswordApiProvider = P8.a_2.a(SwitchingProvider<ChangePasswordApi>(singletonCImpl, 9))
      this.changePasswordRepositoryProvider = P8.a_2.a(SwitchingProvider<ChangePasswordRepositoryImpl>(singletonCImpl, 8))
      this.monitoringRetrofitProvider = P8.a_2.a(SwitchingProvider<Retrofit>(singletonCImpl, 13))
      this.customGraphApiProvider = P8.a_2.a(SwitchingProvider<CustomGraphApi>(singletonCImpl, 12))
      this.customGraphRepositoryProvider = P8.a_2.a(SwitchingProvider<CustomGraphRepositoryImpl>(singletonCImpl, 11))
      this.agentRetrofitProvider = P8.a_2.a(SwitchingProvider<Retrofit>(singletonCImpl, 16))
      this.erecruitmentApiProvider = P8.a_2.a(SwitchingProvider<ErecruitmentApi>(singletonCImpl, 15))
      this.erecruitmentRepositoryProvider = P8.a_2.a(SwitchingProvider<ErecruitmentRepositoryImpl>(singletonCImpl, 14))
      this.forcePrivacyPolicyApiProvider = P8.a_2.a(SwitchingProvider<ForcePrivacyPolicyApi>(singletonCImpl, 18))
      this.forcePrivacyPolicyRepositoryProvider = P8.a_2.a(SwitchingProvider<ForcePrivacyPolicyRepositoryImpl>(singletonCImpl, 17))
      this.settingsApiProvider = P8.a_2.a(SwitchingProvider<SettingsApi>(singletonCImpl, 20))
      this.settingsRepositoryProvider = P8.a_2.a(SwitchingProvider<SettingsRepositoryImpl>(singletonCImpl, 19))
    }

    override fun retainedComponentBuilder(): J8.b_2 {
      return ActivityRetainedCBuilder(singletonCImpl)
    }

    override fun okHttpAuthenticator(): OkHttpAuthenticator =
        okHttpAuthenticatorProvider.get() as OkHttpAuthenticator

    class SwitchingProvider<T> : P8.c_2 {
      val singletonCImpl: SingletonCImpl

      val id: Int

      constructor(singletonCImpl: SingletonCImpl, id: Int) {
        this.singletonCImpl = singletonCImpl
        this.id = id
      }

      // Creates the singleton binding that belongs to this provider's id.
      override fun get(): Any {
        return when (id) {
          0 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            val appDatabase = singletonCImpl.appDatabaseProvider.get() as AppDatabase
            val trackerUsecase = singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase
            OkHttpAuthenticator(context, appDatabase, trackerUsecase)
          }

          1 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            // configure the database builder before building it
            val databaseBuilder = G9.b_2.f(context)
            databaseBuilder.h = false
            databaseBuilder.i = true
            databaseBuilder.a() as AppDatabase
          }

          2 -> TrackerUsecaseImpl()

          3 -> AgencyRepositoryImpl(singletonCImpl.agencyApiProvider.get() as AgencyApi)

          4 -> (singletonCImpl.apiGatewayRetrofitProvider.get() as Retrofit)
              .create(AgencyApi::class.java)

          5 -> {
            val client = singletonCImpl.okHttpClientProvider.get() as OkHttpClient
            val builder = Retrofit.Builder()
            builder.client(client)
            builder.baseUrl("https://apigw.insurance-gateway.example/")
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.build()
          }

          6 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            val authenticator = singletonCImpl.okHttpAuthenticatorProvider.get() as OkHttpAuthenticator
            val builder = OkHttpClient.Builder()
            // 30 second timeouts
            val unit = TimeUnit.SECONDS
            builder.b(30L, unit)
            builder.a(30L, unit)
            builder.h = authenticator
            builder.c.add(T7.d_2(context, 1))
            val loggingInterceptor = HttpLoggingInterceptor(g3.d_2(21))
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.c.add(loggingInterceptor)
            builder.c.add(ChuckerInterceptor(context))
            OkHttpClient(builder)
          }

          7 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            FieldVerifierImpl(context)
          }

          8 -> ChangePasswordRepositoryImpl(
              singletonCImpl.changePasswordApiProvider.get() as ChangePasswordApi)

          9 -> (singletonCImpl.proRetrofitProvider.get() as Retrofit)
              .create(ChangePasswordApi::class.java)

          10 -> {
            val client = singletonCImpl.okHttpClientProvider.get() as OkHttpClient
            val builder = Retrofit.Builder()
            builder.client(client)
            builder.baseUrl("https://pro.insurer.example/api/")
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.build()
          }

          11 -> CustomGraphRepositoryImpl(singletonCImpl.customGraphApiProvider.get() as CustomGraphApi)

          12 -> (singletonCImpl.monitoringRetrofitProvider.get() as Retrofit)
              .create(CustomGraphApi::class.java)

          13 -> {
            val client = singletonCImpl.okHttpClientProvider.get() as OkHttpClient
            val builder = Retrofit.Builder()
            builder.client(client)
            builder.baseUrl("https://monitoring-go.insurer.example/api/")
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.build()
          }

          14 -> ErecruitmentRepositoryImpl(
              singletonCImpl.erecruitmentApiProvider.get() as ErecruitmentApi)

          15 -> (singletonCImpl.agentRetrofitProvider.get() as Retrofit)
              .create(ErecruitmentApi::class.java)

          16 -> {
            val client = singletonCImpl.okHttpClientProvider.get() as OkHttpClient
            val builder = Retrofit.Builder()
            builder.client(client)
            builder.baseUrl("https://agent-go.insurer.example/api/")
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.build()
          }

          17 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            val appDatabase = singletonCImpl.appDatabaseProvider.get() as AppDatabase
            val trackerUsecase = singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase
            val forcePrivacyPolicyApi =
                singletonCImpl.forcePrivacyPolicyApiProvider.get() as ForcePrivacyPolicyApi
            ForcePrivacyPolicyRepositoryImpl(context, appDatabase, trackerUsecase,
                forcePrivacyPolicyApi)
          }

          18 -> (singletonCImpl.proRetrofitProvider.get() as Retrofit)
              .create(ForcePrivacyPolicyApi::class.java)

          19 -> SettingsRepositoryImpl(singletonCImpl.settingsApiProvider.get() as SettingsApi)

          20 -> (singletonCImpl.proRetrofitProvider.get() as Retrofit)
              .create(SettingsApi::class.java)

          else -> throw AssertionError(id)
        }
      }
    }
  }

  class ActivityRetainedCBuilder : SequisProApplication_HiltComponents.ActivityRetainedC.Builder {
    val singletonCImpl: SingletonCImpl

    var savedStateHandleHolder: L8.h_2? = null

    constructor(singletonCImpl: SingletonCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    override fun savedStateHandleHolder(savedStateHandleHolder: L8.h_2): J8.b_2 {
      this.savedStateHandleHolder = savedStateHandleHolder
      return this
    }

    override fun build(): H8.b_2 {
      com.bumptech.glide.d_2.i(L8.h_2::class.java, savedStateHandleHolder)
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  class ActivityCBuilder : SequisProApplication_HiltComponents.ActivityC.Builder {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    var activity: Activity? = null

    constructor(singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    override fun activity(activity: Activity): J8.a_2 {
      this.activity = activity
      return this
    }

    override fun build(): H8.a_2 {
      com.bumptech.glide.d_2.i(Activity::class.java, activity)
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  class ViewWithFragmentCBuilder : SequisProApplication_HiltComponents.ViewWithFragmentC.Builder

  class FragmentCBuilder : SequisProApplication_HiltComponents.FragmentC.Builder

  class ViewCBuilder : SequisProApplication_HiltComponents.ViewC.Builder

  class ViewModelCBuilder : SequisProApplication_HiltComponents.ViewModelC.Builder {
    val singletonCImpl: SingletonCImpl

    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: K8.h_2? = null

    constructor(singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    override fun savedStateHandle(savedStateHandle: SavedStateHandle): J8.c_2 {
      this.savedStateHandle = savedStateHandle
      return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: K8.h_2): J8.c_2 {
      this.viewModelLifecycle = viewModelLifecycle
      return this
    }

    override fun build(): H8.c_2 {
      // both bound instances must have been supplied before building
      com.bumptech.glide.d_2.i(SavedStateHandle::class.java, savedStateHandle)
      com.bumptech.glide.d_2.i(K8.h_2::class.java, viewModelLifecycle)
      val viewModelCImpl = ViewModelCImpl()
      viewModelCImpl.agentProfileDetailViewModelProvider =
          ViewModelCImpl.SwitchingProvider<AgentProfileDetailViewModel>(singletonCImpl, 0)
      viewModelCImpl.changePasswordUserViewModelProvider =
          ViewModelCImpl.SwitchingProvider<ChangePasswordUserViewModel>(singletonCImpl, 1)
      viewModelCImpl.customGraphLinePickPeriodViewModelProvider =
          ViewModelCImpl.SwitchingProvider<CustomGraphLinePickPeriodViewModel>(singletonCImpl, 2)
      viewModelCImpl.customGraphListViewModelProvider =
          ViewModelCImpl.SwitchingProvider<CustomGraphListViewModel>(singletonCImpl, 3)
      viewModelCImpl.erecruitmentDetailPickAgentViewModelProvider =
          ViewModelCImpl.SwitchingProvider<ErecruitmentDetailPickAgentViewModel>(singletonCImpl, 4)
      viewModelCImpl.forcePrivacyPolicyViewModelProvider =
          ViewModelCImpl.SwitchingProvider<ForcePrivacyPolicyViewModel>(singletonCImpl, 5)
      viewModelCImpl.newMonitorViewModelProvider =
          ViewModelCImpl.SwitchingProvider<NewMonitorViewModel>(singletonCImpl, 6)
      viewModelCImpl.sampleFieldViewModelProvider =
          ViewModelCImpl.SwitchingProvider<SampleFieldViewModel>(singletonCImpl, 7)
      viewModelCImpl.settingsViewModelProvider =
          ViewModelCImpl.SwitchingProvider<SettingsViewModel>(singletonCImpl, 8)
      viewModelCImpl.changePasswordFieldViewModelProvider = P8.d_2.a(
          ViewModelCImpl.SwitchingProvider<ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory>(singletonCImpl, 9))
      viewModelCImpl.customGraphAddEditGraphViewModelProvider = P8.d_2.a(
          ViewModelCImpl.SwitchingProvider<CustomGraphAddEditGraphViewModel.Factory>(singletonCImpl, 10))
      viewModelCImpl.customGraphAddEditLineViewModelProvider = P8.d_2.a(
          ViewModelCImpl.SwitchingProvider<CustomGraphAddEditLineViewModel.Factory>(singletonCImpl, 11))
      viewModelCImpl.customGraphDetailViewModelProvider = P8.d_2.a(
          ViewModelCImpl.SwitchingProvider<CustomGraphDetailViewModel.Factory>(singletonCImpl, 12))
      viewModelCImpl.erecruitmentDetailViewModelProvider = P8.d_2.a(
          ViewModelCImpl.SwitchingProvider<ErecruitmentDetailViewModel.Factory>(singletonCImpl, 13))
      return viewModelCImpl
    }
  }

  class ServiceCBuilder : SequisProApplication_HiltComponents.ServiceC.Builder

  class ViewCImpl : SequisProApplication_HiltComponents.ViewC()

  class ActivityCImpl : SequisProApplication_HiltComponents.ActivityC {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) : super() {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl


    }

    override fun getHiltInternalFactoryFactory(): M.t_2 =
        M.t_2(21,
        getViewModelKeys(), ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

    // Class names of every view model this activity may create.
    override fun getViewModelKeys(): P8.b_2 {
      v6.t_2.e(14, "expectedSize")
      val keys = A1.d_2(14, 15)
      val enabled = true
      keys.u("com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePickPeriodViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.ruby.sample.field.SampleFieldViewModel", enabled)
      keys.u("com.welvotix.sequispro.android.settings.SettingsViewModel", enabled)
      val map = keys.d()
      return P8.b_2(0, map)
    }

    override fun getViewModelComponentBuilder(): J8.c_2 = ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    object LazyClassKeyProvider {
      const val keyIndex: Int = 0
    }
  }

  class ViewWithFragmentCImpl : SequisProApplication_HiltComponents.ViewWithFragmentC()

  class FragmentCImpl : SequisProApplication_HiltComponents.FragmentC()

  class ViewModelCImpl : SequisProApplication_HiltComponents.ViewModelC() {
    lateinit var agentProfileDetailViewModelProvider: P8.c_2

    lateinit var changePasswordUserViewModelProvider: P8.c_2

    lateinit var customGraphLinePickPeriodViewModelProvider: P8.c_2

    lateinit var customGraphListViewModelProvider: P8.c_2

    lateinit var erecruitmentDetailPickAgentViewModelProvider: P8.c_2

    lateinit var forcePrivacyPolicyViewModelProvider: P8.c_2

    lateinit var newMonitorViewModelProvider: P8.c_2

    lateinit var sampleFieldViewModelProvider: P8.c_2

    lateinit var settingsViewModelProvider: P8.c_2

    lateinit var changePasswordFieldViewModelProvider: P8.c_2

    lateinit var customGraphAddEditGraphViewModelProvider: P8.c_2

    lateinit var customGraphAddEditLineViewModelProvider: P8.c_2

    lateinit var customGraphDetailViewModelProvider: P8.c_2

    lateinit var erecruitmentDetailViewModelProvider: P8.c_2

    override fun getHiltViewModelMap(): P8.b_2 {
      v6.t_2.e(9, "expectedSize")
      val providers = A1.d_2(9, 15)
      providers.u("com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailViewModel", agentProfileDetailViewModelProvider)
      providers.u("com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserViewModel", changePasswordUserViewModelProvider)
      providers.u("com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePickPeriodViewModel", customGraphLinePickPeriodViewModelProvider)
      providers.u("com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel", customGraphListViewModelProvider)
      providers.u("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentViewModel", erecruitmentDetailPickAgentViewModelProvider)
      providers.u("com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyViewModel", forcePrivacyPolicyViewModelProvider)
      providers.u("com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorViewModel", newMonitorViewModelProvider)
      providers.u("com.welvotix.sequispro.android.ruby.sample.field.SampleFieldViewModel", sampleFieldViewModelProvider)
      providers.u("com.welvotix.sequispro.android.settings.SettingsViewModel", settingsViewModelProvider)
      val map = providers.d()
      return P8.b_2(0, map)
    }

    override fun getHiltViewModelAssistedMap(): P8.b_2 {
      // alternating key and factory entries for the assisted view models
      val entries = arrayOfNulls<Any>(10)
      entries[0] = "com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel"
      val changePasswordFieldFactory = changePasswordFieldViewModelProvider.get()
      entries[1] = changePasswordFieldFactory
      entries[2] = "com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel"
      val customGraphAddEditGraphFactory = customGraphAddEditGraphViewModelProvider.get()
      entries[3] = customGraphAddEditGraphFactory
      entries[4] = "com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel"
      val customGraphAddEditLineFactory = customGraphAddEditLineViewModelProvider.get()
      entries[5] = customGraphAddEditLineFactory
      entries[6] = "com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel"
      val customGraphDetailFactory = customGraphDetailViewModelProvider.get()
      entries[7] = customGraphDetailFactory
      entries[8] = "com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel"
      val erecruitmentDetailFactory = erecruitmentDetailViewModelProvider.get()
      entries[9] = erecruitmentDetailFactory
      v6.t_2.d("com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel", changePasswordFieldFactory)
      v6.t_2.d("com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel", customGraphAddEditGraphFactory)
      v6.t_2.d("com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel", customGraphAddEditLineFactory)
      v6.t_2.d("com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel", customGraphDetailFactory)
      v6.t_2.d("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel", erecruitmentDetailFactory)
      val map = v6.u0_2.g(5, entries, null)
      return P8.b_2(0, map)
    }

    class SwitchingProvider<T> : P8.c_2 {
      val singletonCImpl: SingletonCImpl

      val id: Int

      constructor(singletonCImpl: SingletonCImpl, id: Int) {
        this.singletonCImpl = singletonCImpl
        this.id = id
      }

      override fun get(): Any {
        return when (id) {
          0 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            AgentProfileDetailViewModel(context,
                singletonCImpl.agencyRepositoryProvider.get() as AgencyRepository)
          }

          1 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            ChangePasswordUserViewModel(context,
                singletonCImpl.fieldVerifierProvider.get() as FieldVerifier,
                singletonCImpl.changePasswordRepositoryProvider.get() as ChangePasswordRepository)
          }

          2 -> CustomGraphLinePickPeriodViewModel(singletonCImpl.customGraphRepositoryProvider.get()
              as CustomGraphRepository)

          3 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            CustomGraphListViewModel(context,
                singletonCImpl.customGraphRepositoryProvider.get() as CustomGraphRepository)
          }

          4 -> ErecruitmentDetailPickAgentViewModel(singletonCImpl.erecruitmentRepositoryProvider.get()
              as ErecruitmentRepository)

          5 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            ForcePrivacyPolicyViewModel(context,
                singletonCImpl.forcePrivacyPolicyRepositoryProvider.get() as
                    ForcePrivacyPolicyRepository,
                singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase)
          }

          6 -> NewMonitorViewModel(singletonCImpl.customGraphRepositoryProvider.get() as
              CustomGraphRepository, singletonCImpl.agencyRepositoryProvider.get() as
              AgencyRepository)

          7 -> {
            val context = singletonCImpl.applicationContextModule.a
            com.bumptech.glide.d_2.k(context)
            SampleFieldViewModel(context,
                singletonCImpl.fieldVerifierProvider.get() as FieldVerifier)
          }

          8 -> SettingsViewModel(singletonCImpl.settingsRepositoryProvider.get() as
              SettingsRepository)

          9 -> ChangePasswordFieldFactoryImpl(this)

          10 -> CustomGraphAddEditGraphFactoryImpl(this)

          11 -> CustomGraphAddEditLineFactoryImpl(this)

          12 -> CustomGraphDetailFactoryImpl(this)

          13 -> ErecruitmentDetailFactoryImpl(this)

          else -> throw AssertionError(id)
        }
      }
    }

    object LazyClassKeyProvider {
      const val keyIndex: Int = 0
    }
  }

  class ServiceCImpl : SequisProApplication_HiltComponents.ServiceC()

  class ActivityRetainedCImpl : SequisProApplication_HiltComponents.ActivityRetainedC {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl = this

    lateinit var savedStateHandleHolderProvider: P8.c_2

    constructor(singletonCImpl: SingletonCImpl) : super() {
      this.singletonCImpl = singletonCImpl

      initialize()

    }

    private fun initialize() {
      this.savedStateHandleHolderProvider = P8.a_2.a(SwitchingProvider<K8.h_2>())
    }

    override fun getActivityComponentBuilder(): J8.a_2 =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    override fun getSavedStateHandleHolder(): K8.h_2 = savedStateHandleHolderProvider.get() as K8.h_2

    class SwitchingProvider<T> : P8.c_2 {
      override fun get(): Any {
        return K8.h_2()
      }
    }
  }
}
