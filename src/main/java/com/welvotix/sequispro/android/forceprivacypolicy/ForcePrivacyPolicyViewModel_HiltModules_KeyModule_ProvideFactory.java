package com.welvotix.sequispro.android.forceprivacypolicy;

public final class ForcePrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements P8.c_2 {
  @Override
  public final Object get() {
    // Always returns Boolean.TRUE, whatever the state.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
