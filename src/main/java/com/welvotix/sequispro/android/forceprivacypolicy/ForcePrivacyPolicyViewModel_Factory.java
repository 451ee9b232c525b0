/*
 * Dagger Factory named for the view model; it has no fields and get takes no arguments.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import dagger.internal.Factory;

public final class ForcePrivacyPolicyViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
