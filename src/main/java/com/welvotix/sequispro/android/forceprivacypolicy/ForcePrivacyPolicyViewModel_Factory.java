package com.welvotix.sequispro.android.forceprivacypolicy;

public final class ForcePrivacyPolicyViewModel_Factory implements P8.c_2 {
  @Override
  public final Object get() {
    throw null;
  }
}
