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

import javax.inject.Singleton;

/**
 * A container of nested static classes containing each component in Hilt.
 */
public final class SequisProApplication_HiltComponents {
  public abstract static class ViewWithFragmentC implements O8.a_2 {
    public interface Builder {}
  }

  public abstract static class FragmentC implements O8.a_2 {
    public interface Builder {}
  }

  public abstract static class ViewC implements O8.a_2 {
    public interface Builder {}
  }

  /**
   * The ViewModel component's Builder extends J8.c_2, in the same way that the activity and
   * retained builders extend J8.a_2 and J8.b_2.
   */
  public abstract static class ViewModelC implements H8.c_2, K8.e_2, O8.a_2 {
    public interface Builder extends J8.c_2 {}
  }

  /**
   * Each activity listed here gets its _GeneratedInjector interface on this component. An activity
   * that needs injection must have its injector interface added to this list.
   */
  public abstract static class ActivityC implements NewMainActivity_GeneratedInjector,
      AgentProfileDetailActivity_GeneratedInjector, ChangePasswordActivity_GeneratedInjector,
      ChangePasswordUserActivity_GeneratedInjector, CustomGraphAddEditGraphActivity_GeneratedInjector,
      CustomGraphAddEditLineActivity_GeneratedInjector, CustomGraphDetailActivity_GeneratedInjector,
      CustomGraphListActivity_GeneratedInjector, ForcePrivacyPolicyActivity_GeneratedInjector,
      ErecruitmentDetailActivity_GeneratedInjector, RegisterPrivacyPolicyActivity_GeneratedInjector,
      SampleFieldActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, H8.a_2, K8.a_2, K8.g_2, O8.a_2 {
    public interface Builder extends J8.a_2 {}
  }

  public abstract static class ActivityRetainedC implements H8.b_2, L8.a_2, L8.e_2, O8.a_2 {
    public interface Builder extends J8.b_2 {}
  }

  public abstract static class ServiceC implements O8.a_2 {
    public interface Builder {}
  }

  @Singleton
  public abstract static class SingletonC implements HiltEntryPointInterface, SequisProApplication_GeneratedInjector,
      L8.c_2, O8.a_2 {}

  /**
   * All of these builder module interfaces are empty and declare nothing.
   */
  public interface ViewWithFragmentCBuilderModule {}

  public interface FragmentCBuilderModule {}

  public interface ViewCBuilderModule {}

  public interface ViewModelCBuilderModule {}

  public interface ActivityCBuilderModule {}

  public interface ActivityRetainedCBuilderModule {}

  public interface ServiceCBuilderModule {}
}
