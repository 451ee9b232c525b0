package com.welvotix.sequispro.android.forceprivacypolicy;

public final class ForcePrivacyPolicyModule_ProvideForcePrivacyPolicyRepositoryFactory implements P8.c_2 {
  @Override
  public final Object get() {
    throw null;
  }
}
