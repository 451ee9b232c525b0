/*
 * Declares the Hilt component classes as abstract nested types, each marked GeneratedComponent,
 * with a Builder interface inside. SingletonC exposes the builder for ActivityRetainedC, and
 * ActivityRetainedC exposes the builder for ActivityC, which forms the chain from the application
 * down to activities. ActivityC and SingletonC collect the injector interfaces of the app and its
 * activities. The builder-module interfaces at the end are empty.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailActivity_GeneratedInjector;
import com.welvotix.sequispro.android.changePassword.ChangePasswordActivity_GeneratedInjector;
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserActivity_GeneratedInjector;
import com.welvotix.sequispro.android.customgraph.addeditgraph.CustomGraphAddEditGraphActivity_GeneratedInjector;
import com.welvotix.sequispro.android.customgraph.addeditline.CustomGraphAddEditLineActivity_GeneratedInjector;
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailActivity_GeneratedInjector;
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListActivity_GeneratedInjector;
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyActivity_GeneratedInjector;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailActivity_GeneratedInjector;
import com.welvotix.sequispro.android.registererecruitment.RegisterPrivacyPolicyActivity_GeneratedInjector;
import com.welvotix.sequispro.android.ruby.sample.field.SampleFieldActivity_GeneratedInjector;
import com.welvotix.sequispro.android.settings.SettingsActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A container of nested static classes containing each component in Hilt.
 */
public final class SequisProApplication_HiltComponents {
  /**
   * Its Builder is empty, unlike the activity, retained and view-model builders, which extend Hilt
   * builder interfaces.
   */
  public abstract static class ViewWithFragmentC implements GeneratedComponent {
    public interface Builder {}
  }

  /**
   * Declares no injector interfaces and an empty Builder.
   */
  public abstract static class FragmentC implements GeneratedComponent {
    public interface Builder {}
  }

  /**
   * Same shape as the fragment component: no injectors and an empty Builder.
   */
  public abstract static class ViewC implements GeneratedComponent {
    public interface Builder {}
  }

  /**
   * The ViewModel component's Builder extends ViewModelComponentBuilder, in the same way that the activity and
   * retained builders extend ActivityComponentBuilder and ActivityRetainedComponentBuilder.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public interface Builder extends ViewModelComponentBuilder {}
  }

  /**
   * Inherits one _GeneratedInjector per listed activity, so one activity component can inject each
   * of them. It also takes the default view-model factory entry points.
   */
  public abstract static class ActivityC implements NewMainActivity_GeneratedInjector,
      AgentProfileDetailActivity_GeneratedInjector, ChangePasswordActivity_GeneratedInjector,
      ChangePasswordUserActivity_GeneratedInjector, CustomGraphAddEditGraphActivity_GeneratedInjector,
      CustomGraphAddEditLineActivity_GeneratedInjector, CustomGraphDetailActivity_GeneratedInjector,
      CustomGraphListActivity_GeneratedInjector, ForcePrivacyPolicyActivity_GeneratedInjector,
      ErecruitmentDetailActivity_GeneratedInjector, RegisterPrivacyPolicyActivity_GeneratedInjector,
      SampleFieldActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
    public interface Builder extends ActivityComponentBuilder {}
  }

  /**
   * Through ActivityComponentBuilderEntryPoint, the activity component builder is reached from
   * this retained component.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public interface Builder extends ActivityRetainedComponentBuilder {}
  }

  /**
   * Has no injector interfaces and an empty Builder.
   */
  public abstract static class ServiceC implements GeneratedComponent {
    public interface Builder {}
  }

  @Singleton
  public abstract static class SingletonC implements HiltEntryPointInterface, SequisProApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {}

  /**
   * Each builder-module interface from here to the end is empty.
   */
  public interface ViewWithFragmentCBuilderModule {}

  public interface FragmentCBuilderModule {}

  public interface ViewCBuilderModule {}

  public interface ViewModelCBuilderModule {}

  public interface ActivityCBuilderModule {}

  public interface ActivityRetainedCBuilderModule {}

  public interface ServiceCBuilderModule {}
}
