package com.welvotix.sequispro.android.customgraph.detail;

public final class CustomGraphDetailViewModel_HiltModules_KeyModule_ProvideFactory implements P8.c_2 {
  @Override
  public Object get() {
    // Always returns the shared Boolean.TRUE instance.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
