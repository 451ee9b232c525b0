/*
 * Dagger Factory named for the module's API provider; get takes no inputs and keeps no state.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import dagger.internal.Factory;

public final class ForcePrivacyPolicyModule_ProvideForcePrivacyPolicyApiFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
