/*
 * Groups two empty nested holders: an abstract BindsModule and a final KeyModule.
 */
package com.welvotix.sequispro.android.customgraph.detail;

public final class CustomGraphDetailViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
