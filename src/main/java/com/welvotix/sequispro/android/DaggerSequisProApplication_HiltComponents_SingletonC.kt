/*
 * Wires the app's Hilt dependency graph. A singleton component keeps every shared service behind a
 * lazily created, cached provider, and retained-activity, activity and view-model components are
 * built from it. Each singleton provider defers to one SwitchingProvider, whose integer id picks
 * the module method to call; that method's inputs are fetched from sibling providers. The activity
 * component lists view-model class names. ViewModelCBuilder fills a ViewModelCImpl with providers
 * for plain view models and for assisted factories. SingletonCImpl's constructor must finish
 * initialize() before any provider is read.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailViewModel
import com.welvotix.sequispro.android.changePassword.ChangePasswordApi
import com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel
import com.welvotix.sequispro.android.changePassword.ChangePasswordModule
import com.welvotix.sequispro.android.changePassword.ChangePasswordRepository
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserViewModel
import com.welvotix.sequispro.android.core.database.AppDatabase
import com.welvotix.sequispro.android.customgraph.CustomGraphApi
import com.welvotix.sequispro.android.customgraph.CustomGraphModule
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyApi
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyModule
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyRepository
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyViewModel
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentApi
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentModule
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentRepository
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentViewModel
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel
import com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorViewModel
import com.welvotix.sequispro.android.ruby.core.DaggerModule
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.network.AgencyApi
import com.welvotix.sequispro.android.ruby.core.network.OkHttpAuthenticator
import com.welvotix.sequispro.android.ruby.core.repository.AgencyRepository
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.sample.field.SampleFieldViewModel
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePickPeriodViewModel
import com.welvotix.sequispro.android.settings.SettingsApi
import com.welvotix.sequispro.android.settings.SettingsModule
import com.welvotix.sequispro.android.settings.SettingsRepository
import com.welvotix.sequispro.android.settings.SettingsViewModel
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import dagger.internal.SingleCheck
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Outer holder that only scopes the nested component and builder classes; it keeps no state of its
 * own.
 */
class DaggerSequisProApplication_HiltComponents_SingletonC {
  /**
   * Holds optional module instances that all start null. Nothing in this class reads them, while
   * SingletonCImpl takes each module as a non-null constructor argument.
   */
  class Builder {
    @JvmField var daggerModule: DaggerModule? = null

    @JvmField var changePasswordModule: ChangePasswordModule? = null

    @JvmField var customGraphModule: CustomGraphModule? = null

    @JvmField var erecruitmentModule: ErecruitmentModule? = null

    @JvmField var forcePrivacyPolicyModule: ForcePrivacyPolicyModule? = null

    @JvmField var settingsModule: SettingsModule? = null
  }

  /**
   * Root component. It keeps its seven modules and one cached provider per shared binding:
   * twenty-one providers, using ids 0 to 20.
   */
  class SingletonCImpl : SequisProApplication_HiltComponents.SingletonC {
    /**
     * Self-reference handed to every SwitchingProvider and child builder, so all of them read
     * fields of this same instance.
     */
    val singletonCImpl: SingletonCImpl = this

    /**
     * Supplies the application Context that SwitchingProvider branches and view models obtain
     * through ApplicationContextModule_ProvideContextFactory.
     */
    val applicationContextModule: ApplicationContextModule

    val changePasswordModule: ChangePasswordModule

    val customGraphModule: CustomGraphModule

    val daggerModule: DaggerModule

    val erecruitmentModule: ErecruitmentModule

    val forcePrivacyPolicyModule: ForcePrivacyPolicyModule

    val settingsModule: SettingsModule

    /**
     * Every provider field is lateinit and is assigned only in initialize(). Reading one before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var appDatabaseProvider: Provider<*>

    lateinit var trackerUsecaseProvider: Provider<*>

    lateinit var okHttpAuthenticatorProvider: Provider<*>

    lateinit var okHttpClientProvider: Provider<*>

    /**
     * There are four Retrofit providers: api gateway (id 5), pro (id 10), monitoring (id 13) and
     * agent (id 16). All of them build on okHttpClientProvider, so they share one OkHttpClient and
     * its authenticator.
     */
    lateinit var apiGatewayRetrofitProvider: Provider<*>

    lateinit var agencyApiProvider: Provider<*>

    lateinit var agencyRepositoryProvider: Provider<*>

    lateinit var fieldVerifierProvider: Provider<*>

    /**
     * The pro Retrofit is shared by three APIs: change password (id 9), force privacy policy (id
     * 18) and settings (id 20).
     */
    lateinit var proRetrofitProvider: Provider<*>

    lateinit var changePasswordApiProvider: Provider<*>

    lateinit var changePasswordRepositoryProvider: Provider<*>

    lateinit var monitoringRetrofitProvider: Provider<*>

    lateinit var customGraphApiProvider: Provider<*>

    lateinit var customGraphRepositoryProvider: Provider<*>

    lateinit var agentRetrofitProvider: Provider<*>

    lateinit var erecruitmentApiProvider: Provider<*>

    lateinit var erecruitmentRepositoryProvider: Provider<*>

    lateinit var forcePrivacyPolicyApiProvider: Provider<*>

    lateinit var forcePrivacyPolicyRepositoryProvider: Provider<*>

    lateinit var settingsApiProvider: Provider<*>

    lateinit var settingsRepositoryProvider: Provider<*>

    /**
     * Modules are stored before initialize() runs because SwitchingProvider.get reads them through
     * singletonCImpl. No module method is called during construction.
     */
    constructor(
      applicationContextModule: ApplicationContextModule,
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

      // Must stay last. The providers created there capture singletonCImpl, whose module fields
      // are assigned above.
      initialize()

    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck. The first get() runs the module method once,
     * and later calls return that same instance. The order of assignments is free because no get()
     * runs here: a provider reads its sibling providers only when it is first asked for a value.
     */
    private fun initialize() {
      // Each field's id must match its branch in SwitchingProvider.get. For example,
      // appDatabaseProvider uses id 1, which calls provideAppDatabase.
      this.appDatabaseProvider = DoubleCheck.provider(SwitchingProvider<AppDatabase>(singletonCImpl, 1))
      this.trackerUsecaseProvider = DoubleCheck.provider(SwitchingProvider<TrackerUsecase>(singletonCImpl, 2))
      this.okHttpAuthenticatorProvider = DoubleCheck.provider(SwitchingProvider<OkHttpAuthenticator>(singletonCImpl, 0))
      this.okHttpClientProvider = DoubleCheck.provider(SwitchingProvider<OkHttpClient>(singletonCImpl, 6))
      this.apiGatewayRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 5))
      this.agencyApiProvider = DoubleCheck.provider(SwitchingProvider<AgencyApi>(singletonCImpl, 4))
      this.agencyRepositoryProvider = DoubleCheck.provider(SwitchingProvider<AgencyRepository>(singletonCImpl, 3))
      this.fieldVerifierProvider = DoubleCheck.provider(SwitchingProvider<FieldVerifier>(singletonCImpl, 7))
      this.proRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 10))
      this.changePasswordApiProvider = DoubleCheck.provider(SwitchingProvider<ChangePasswordApi>(singletonCImpl, 9))
      this.changePasswordRepositoryProvider = DoubleCheck.provider(SwitchingProvider<ChangePasswordRepository>(singletonCImpl, 8))
      this.monitoringRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 13))
      this.customGraphApiProvider = DoubleCheck.provider(SwitchingProvider<CustomGraphApi>(singletonCImpl, 12))
      this.customGraphRepositoryProvider = DoubleCheck.provider(SwitchingProvider<CustomGraphRepository>(singletonCImpl, 11))
      this.agentRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 16))
      this.erecruitmentApiProvider = DoubleCheck.provider(SwitchingProvider<ErecruitmentApi>(singletonCImpl, 15))
      this.erecruitmentRepositoryProvider = DoubleCheck.provider(SwitchingProvider<ErecruitmentRepository>(singletonCImpl, 14))
      this.forcePrivacyPolicyApiProvider = DoubleCheck.provider(SwitchingProvider<ForcePrivacyPolicyApi>(singletonCImpl, 18))
      this.forcePrivacyPolicyRepositoryProvider = DoubleCheck.provider(SwitchingProvider<ForcePrivacyPolicyRepository>(singletonCImpl, 17))
      this.settingsApiProvider = DoubleCheck.provider(SwitchingProvider<SettingsApi>(singletonCImpl, 20))
      this.settingsRepositoryProvider = DoubleCheck.provider(SwitchingProvider<SettingsRepository>(singletonCImpl, 19))
    }

    /**
     * Each call returns a new builder bound to this singleton, so every retained component built
     * from it shares these singleton providers.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
      return ActivityRetainedCBuilder(singletonCImpl)
    }

    /**
     * Exposes the cached authenticator. The first call also builds the AppDatabase and
     * TrackerUsecase it needs.
     */
    override fun okHttpAuthenticator(): OkHttpAuthenticator =
        okHttpAuthenticatorProvider.get() as OkHttpAuthenticator

    /**
     * One class serves every singleton binding: the id chooses the branch, and singletonCImpl
     * supplies both the module to call and the providers of its inputs.
     */
    class SwitchingProvider<T> : Provider<T> {
      val singletonCImpl: SingletonCImpl

      /**
       * Valid ids are 0 to 20. Any other value makes get() throw an AssertionError carrying the
       * id.
       */
      val id: Int

      constructor(singletonCImpl: SingletonCImpl, id: Int) {
        this.singletonCImpl = singletonCImpl
        this.id = id
      }

      // Creates the singleton binding that belongs to this provider's id.
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        // The Context is fetched on every call, whatever the id, even though only ids 0, 1, 6, 7
        // and 17 pass it on.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
        // Worked chain: agencyRepositoryProvider.get() runs id 3. Id 3 asks id 4 for AgencyApi, id
        // 4 asks id 5 for the api-gateway Retrofit, id 5 asks id 6 for OkHttpClient, and id 6 asks
        // id 0 for the authenticator, which asks ids 1 and 2. Each result is cached by its
        // DoubleCheck wrapper, so a later request for any of them reuses that instance.
        return when (id) {
          // The authenticator depends on the database and tracker but not on OkHttpClient, so the
          // id 6 to id 0 link does not lead back to id 6.
          0 -> singletonCImpl.daggerModule.provideOkHttpAuthenticator(context,
              singletonCImpl.appDatabaseProvider.get() as AppDatabase,
              singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase)

          1 -> singletonCImpl.daggerModule.provideAppDatabase(context)

          2 -> singletonCImpl.daggerModule.provideTrackerUsecase()

          3 -> singletonCImpl.daggerModule.provideAgencyRepository(singletonCImpl.agencyApiProvider.get() as AgencyApi)

          4 -> singletonCImpl.daggerModule.provideAgencyApi(singletonCImpl.apiGatewayRetrofitProvider.get() as Retrofit)

          5 -> singletonCImpl.daggerModule.provideRetrofit1(singletonCImpl.okHttpClientProvider.get() as OkHttpClient)

          // Building the client needs the cached authenticator. The first client request therefore
          // also creates the database and tracker if they do not yet exist.
          6 -> singletonCImpl.daggerModule.provideOkHttpClient(context,
              singletonCImpl.okHttpAuthenticatorProvider.get() as OkHttpAuthenticator)

          // FieldVerifier needs only the context, so building it pulls in no other provider.
          7 -> singletonCImpl.daggerModule.provideFieldVerifier(context)

          // Each repository asks the api id that follows it: 8 uses 9, 11 uses 12, 14 uses 15, 17
          // uses 18 and 19 uses 20. Each api then asks one of the Retrofit ids.
          8 -> singletonCImpl.changePasswordModule.provideChangePasswordRepository(
              singletonCImpl.changePasswordApiProvider.get() as ChangePasswordApi)

          9 -> singletonCImpl.changePasswordModule.provideApiService(singletonCImpl.proRetrofitProvider.get() as Retrofit)

          10 -> singletonCImpl.daggerModule.provideRetrofit2(singletonCImpl.okHttpClientProvider.get() as OkHttpClient)

          11 -> singletonCImpl.customGraphModule.provideCustomGraphRepository(
              singletonCImpl.customGraphApiProvider.get() as CustomGraphApi)

          // The custom graph api uses the monitoring Retrofit (id 13), while the erecruitment api
          // (id 15) uses the agent Retrofit (id 16).
          12 -> singletonCImpl.customGraphModule.provideCustomGraphApi(singletonCImpl.monitoringRetrofitProvider.get() as Retrofit)

          13 -> singletonCImpl.daggerModule.provideRetrofit3(singletonCImpl.okHttpClientProvider.get() as OkHttpClient)

          14 -> singletonCImpl.erecruitmentModule.provideErecruitmentRepository(
              singletonCImpl.erecruitmentApiProvider.get() as ErecruitmentApi)

          15 -> singletonCImpl.erecruitmentModule.provideErecruitmentApi(singletonCImpl.agentRetrofitProvider.get() as Retrofit)

          16 -> singletonCImpl.daggerModule.provideRetrofit4(singletonCImpl.okHttpClientProvider.get() as OkHttpClient)

          // This repository takes four inputs. Its first use may therefore build the database, the
          // tracker and, through id 18, the pro Retrofit and client chain.
          17 -> singletonCImpl.forcePrivacyPolicyModule.provideForcePrivacyPolicyRepository(context,
              singletonCImpl.appDatabaseProvider.get() as AppDatabase,
              singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase,
              singletonCImpl.forcePrivacyPolicyApiProvider.get() as ForcePrivacyPolicyApi)

          18 -> singletonCImpl.forcePrivacyPolicyModule.provideForcePrivacyPolicyApi(singletonCImpl.proRetrofitProvider.get() as Retrofit)

          19 -> singletonCImpl.settingsModule.provideSettingsRepository(singletonCImpl.settingsApiProvider.get() as SettingsApi)

          20 -> singletonCImpl.settingsModule.provideSettingsApi(singletonCImpl.proRetrofitProvider.get() as Retrofit)

          else -> throw AssertionError(id)
        } as T
      }
    }
  }

  /**
   * Builds the retained component. savedStateHandleHolder must be supplied before build is called.
   */
  class ActivityRetainedCBuilder : SequisProApplication_HiltComponents.ActivityRetainedC.Builder {
    val singletonCImpl: SingletonCImpl

    var savedStateHandleHolder: SavedStateHandleHolder? = null

    constructor(singletonCImpl: SingletonCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    /**
     * Returns this so calls can be chained. A later call replaces the stored holder.
     */
    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
      this.savedStateHandleHolder = savedStateHandleHolder
      return this
    }

    /**
     * checkNotNull throws IllegalStateException, with the holder's class name in the message, if
     * savedStateHandleHolder was never called.
     */
    override fun build(): ActivityRetainedComponent {
      checkNotNull(savedStateHandleHolder) { SavedStateHandleHolder::class.java.canonicalName + " must be set" }
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  /**
   * Builder for the activity component. The new component is linked to the same singleton and
   * retained components this builder was created with.
   */
  class ActivityCBuilder : SequisProApplication_HiltComponents.ActivityC.Builder {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    var activity: Activity? = null

    constructor(singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl
    }

    /**
     * Returns this for chaining. A later call replaces the stored activity.
     */
    override fun activity(activity: Activity): ActivityComponentBuilder {
      this.activity = activity
      return this
    }

    /**
     * Throws IllegalStateException naming Activity if activity() was not called first.
     */
    override fun build(): ActivityComponent {
      checkNotNull(activity) { Activity::class.java.canonicalName + " must be set" }
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  class ViewWithFragmentCBuilder : SequisProApplication_HiltComponents.ViewWithFragmentC.Builder

  class FragmentCBuilder : SequisProApplication_HiltComponents.FragmentC.Builder

  class ViewCBuilder : SequisProApplication_HiltComponents.ViewC.Builder

  /**
   * Builds one ViewModelCImpl per request. Both savedStateHandle and viewModelLifecycle must be
   * set through the chained setters first.
   */
  class ViewModelCBuilder : SequisProApplication_HiltComponents.ViewModelC.Builder {
    val singletonCImpl: SingletonCImpl

    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    constructor(singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl
    }

    /**
     * Returns this for chaining. A later call replaces the previous handle.
     */
    override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelComponentBuilder {
      this.savedStateHandle = savedStateHandle
      return this
    }

    /**
     * Returns this for chaining. A later call replaces the previous lifecycle.
     */
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
      this.viewModelLifecycle = viewModelLifecycle
      return this
    }

    override fun build(): ViewModelComponent {
      // both bound instances must have been supplied before building
      checkNotNull(savedStateHandle) { SavedStateHandle::class.java.canonicalName + " must be set" }
      checkNotNull(viewModelLifecycle) { ViewModelLifecycle::class.java.canonicalName + " must be set" }
      // These ids index ViewModelCImpl.SwitchingProvider, not the singleton one: ids 0 to 8 create
      // view models, and ids 9 to 13 create assisted factories.
      val viewModelCImpl = ViewModelCImpl()
      // Plain view-model providers are left uncached, so each get() builds a fresh view model. The
      // singletons it pulls from singletonCImpl are still shared.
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
      // Factory providers are wrapped in SingleCheck, so repeated get() calls on this
      // ViewModelCImpl return the cached factory instead of a new one.
      viewModelCImpl.changePasswordFieldViewModelProvider = SingleCheck.provider(
          ViewModelCImpl.SwitchingProvider<ChangePasswordFieldViewModel.ChangePasswordFieldViewModelFactory>(singletonCImpl, 9))
      viewModelCImpl.customGraphAddEditGraphViewModelProvider = SingleCheck.provider(
          ViewModelCImpl.SwitchingProvider<CustomGraphAddEditGraphViewModel.Factory>(singletonCImpl, 10))
      viewModelCImpl.customGraphAddEditLineViewModelProvider = SingleCheck.provider(
          ViewModelCImpl.SwitchingProvider<CustomGraphAddEditLineViewModel.Factory>(singletonCImpl, 11))
      viewModelCImpl.customGraphDetailViewModelProvider = SingleCheck.provider(
          ViewModelCImpl.SwitchingProvider<CustomGraphDetailViewModel.Factory>(singletonCImpl, 12))
      viewModelCImpl.erecruitmentDetailViewModelProvider = SingleCheck.provider(
          ViewModelCImpl.SwitchingProvider<ErecruitmentDetailViewModel.Factory>(singletonCImpl, 13))
      return viewModelCImpl
    }
  }

  class ServiceCBuilder : SequisProApplication_HiltComponents.ServiceC.Builder

  class ViewCImpl : SequisProApplication_HiltComponents.ViewC()

  /**
   * Activity component. It gives Hilt's view-model factory the set of view-model keys and a source
   * of view-model component builders.
   */
  class ActivityCImpl : SequisProApplication_HiltComponents.ActivityC {
    val singletonCImpl: SingletonCImpl

    val activityRetainedCImpl: ActivityRetainedCImpl

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) : super() {
      this.singletonCImpl = singletonCImpl
      this.activityRetainedCImpl = activityRetainedCImpl


    }

    /**
     * Creates a fresh ViewModelCBuilder on each call and pairs it with the 14-entry key map.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        getViewModelKeys(), ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

    // Class names of every view model this activity may create.
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      // The size of 14 covers the 9 keys served by getHiltViewModelMap plus the 5 served by
      // getHiltViewModelAssistedMap.
      val keys = ImmutableMap.builderWithExpectedSize<String, Boolean>(14)
      val enabled = true
      keys.put("com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.changePassword.ChangePasswordFieldViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePickPeriodViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.ruby.sample.field.SampleFieldViewModel", enabled)
      keys.put("com.welvotix.sequispro.android.settings.SettingsViewModel", enabled)
      // buildOrThrow throws IllegalArgumentException if a name is put twice, so a duplicated entry
      // fails as soon as this method runs.
      val map = keys.buildOrThrow()
      // Entries are stored under fully qualified class-name strings and returned as a map typed by
      // Class.
      return LazyClassKeyMap.of(map)
    }

    /**
     * Also builds a new ViewModelCBuilder on each call, sharing this activity's singleton and
     * retained components.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

    object LazyClassKeyProvider {
      const val keyIndex: Int = 0
    }
  }

  class ViewWithFragmentCImpl : SequisProApplication_HiltComponents.ViewWithFragmentC()

  class FragmentCImpl : SequisProApplication_HiltComponents.FragmentC()

  /**
   * Holds one provider per view model for a single view-model scope. ViewModelCBuilder.build
   * assigns all fourteen lateinit fields before returning the instance, so the map methods work
   * only on instances obtained from build.
   */
  class ViewModelCImpl : SequisProApplication_HiltComponents.ViewModelC() {
    lateinit var agentProfileDetailViewModelProvider: Provider<*>

    lateinit var changePasswordUserViewModelProvider: Provider<*>

    lateinit var customGraphLinePickPeriodViewModelProvider: Provider<*>

    lateinit var customGraphListViewModelProvider: Provider<*>

    lateinit var erecruitmentDetailPickAgentViewModelProvider: Provider<*>

    lateinit var forcePrivacyPolicyViewModelProvider: Provider<*>

    lateinit var newMonitorViewModelProvider: Provider<*>

    lateinit var sampleFieldViewModelProvider: Provider<*>

    lateinit var settingsViewModelProvider: Provider<*>

    lateinit var changePasswordFieldViewModelProvider: Provider<*>

    lateinit var customGraphAddEditGraphViewModelProvider: Provider<*>

    lateinit var customGraphAddEditLineViewModelProvider: Provider<*>

    lateinit var customGraphDetailViewModelProvider: Provider<*>

    lateinit var erecruitmentDetailViewModelProvider: Provider<*>

    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
      // The expected size of 9 matches the nine put calls below. The five assisted view models go
      // in the other map.
      val providers = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(9)
      providers.put("com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailViewModel", agentProfileDetailViewModelProvider)
      providers.put("com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserViewModel", changePasswordUserViewModelProvider)
      providers.put("com.welvotix.sequispro.android.ruby.theme.widget.compose.field.CustomGraphLinePickPeriodViewModel", customGraphLinePickPeriodViewModelProvider)
      providers.put("com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel", customGraphListViewModelProvider)
      providers.put("com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentViewModel", erecruitmentDetailPickAgentViewModelProvider)
      providers.put("com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyViewModel", forcePrivacyPolicyViewModelProvider)
      providers.put("com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorViewModel", newMonitorViewModelProvider)
      providers.put("com.welvotix.sequispro.android.ruby.sample.field.SampleFieldViewModel", sampleFieldViewModelProvider)
      providers.put("com.welvotix.sequispro.android.settings.SettingsViewModel", settingsViewModelProvider)
      val map = providers.buildOrThrow()
      return LazyClassKeyMap.of(map) as Map<Class<*>, javax.inject.Provider<ViewModel>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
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
      // ImmutableMap.of with five pairs throws IllegalArgumentException on a repeated key. Slots
      // 0, 2, 4, 6 and 8 hold keys, and the odd slots hold their factories.
      val map = ImmutableMap.of(entries[0], entries[1], entries[2], entries[3], entries[4], entries[5],
          entries[6], entries[7], entries[8], entries[9]) as Map<String, Any>
      return LazyClassKeyMap.of(map)
    }

    /**
     * Every factory branch passes this provider itself, so the factory can reach singletonCImpl
     * later when its create method runs.
     */
    class SwitchingProvider<T> : Provider<T> {
      val singletonCImpl: SingletonCImpl

      /**
       * Valid ids are 0 to 13. Any other value throws an AssertionError carrying the id.
       */
      val id: Int

      constructor(singletonCImpl: SingletonCImpl, id: Int) {
        this.singletonCImpl = singletonCImpl
        this.id = id
      }

      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        // Ids 0 to 8 build view models whose arguments come from singleton providers. For example,
        // id 6 builds NewMonitorViewModel from the custom graph and agency repositories, starting
        // both the monitoring (id 13) and api-gateway (id 5) Retrofit chains on first use.
        return when (id) {
          0 -> {
            // The Context is fetched only in branches whose constructor takes it.
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            AgentProfileDetailViewModel(context,
                singletonCImpl.agencyRepositoryProvider.get() as AgencyRepository)
          }

          1 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            ChangePasswordUserViewModel(context,
                singletonCImpl.fieldVerifierProvider.get() as FieldVerifier,
                singletonCImpl.changePasswordRepositoryProvider.get() as ChangePasswordRepository)
          }

          2 -> CustomGraphLinePickPeriodViewModel(singletonCImpl.customGraphRepositoryProvider.get()
              as CustomGraphRepository)

          3 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            CustomGraphListViewModel(context,
                singletonCImpl.customGraphRepositoryProvider.get() as CustomGraphRepository)
          }

          4 -> ErecruitmentDetailPickAgentViewModel(singletonCImpl.erecruitmentRepositoryProvider.get()
              as ErecruitmentRepository)

          5 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            ForcePrivacyPolicyViewModel(context,
                singletonCImpl.forcePrivacyPolicyRepositoryProvider.get() as
                    ForcePrivacyPolicyRepository,
                singletonCImpl.trackerUsecaseProvider.get() as TrackerUsecase)
          }

          6 -> NewMonitorViewModel(singletonCImpl.customGraphRepositoryProvider.get() as
              CustomGraphRepository, singletonCImpl.agencyRepositoryProvider.get() as
              AgencyRepository)

          7 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            SampleFieldViewModel(context, singletonCImpl.fieldVerifierProvider.get() as FieldVerifier)
          }

          8 -> SettingsViewModel(singletonCImpl.settingsRepositoryProvider.get() as
              SettingsRepository)

          // Ids 9 to 13 return factories rather than view models. Each factory holds only this
          // provider and builds nothing until create runs.
          9 -> ChangePasswordFieldFactoryImpl(this)

          10 -> CustomGraphAddEditGraphFactoryImpl(this)

          11 -> CustomGraphAddEditLineFactoryImpl(this)

          12 -> CustomGraphDetailFactoryImpl(this)

          13 -> ErecruitmentDetailFactoryImpl(this)

          else -> throw AssertionError(id)
        } as T
      }
    }

    object LazyClassKeyProvider {
      const val keyIndex: Int = 0
    }
  }

  class ServiceCImpl : SequisProApplication_HiltComponents.ServiceC()

  /**
   * Retained component. It holds one RetainedLifecycleImpl for its lifetime and hands out activity
   * component builders.
   */
  class ActivityRetainedCImpl : SequisProApplication_HiltComponents.ActivityRetainedC {
    val singletonCImpl: SingletonCImpl

    /**
     * Self-reference passed to each ActivityCBuilder, so every activity component links back to
     * this retained component.
     */
    val activityRetainedCImpl: ActivityRetainedCImpl = this

    lateinit var savedStateHandleHolderProvider: Provider<*>

    /**
     * initialize() runs last in the constructor, so the lifecycle provider is assigned before any
     * caller can ask for it.
     */
    constructor(singletonCImpl: SingletonCImpl) : super() {
      this.singletonCImpl = singletonCImpl

      initialize()

    }

    private fun initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle return the same RetainedLifecycleImpl on
      // every call.
      this.savedStateHandleHolderProvider = DoubleCheck.provider(SwitchingProvider<RetainedLifecycleImpl>())
    }

    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        savedStateHandleHolderProvider.get() as ActivityRetainedLifecycle

    /**
     * Has no id because it serves a single binding. Each raw get() makes a new
     * RetainedLifecycleImpl, and caching comes only from the DoubleCheck wrapper.
     */
    class SwitchingProvider<T> : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun get(): T {
        return RetainedLifecycleImpl() as T
      }
    }
  }
}
