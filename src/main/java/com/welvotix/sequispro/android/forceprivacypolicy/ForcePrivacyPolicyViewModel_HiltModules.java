/*
 * Holder of two empty nested module classes, one abstract and one concrete, grouped under the view
 * model's name.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

public final class ForcePrivacyPolicyViewModel_HiltModules {
  public abstract static class BindsModule {
  }

  public static final class KeyModule {
  }
}
