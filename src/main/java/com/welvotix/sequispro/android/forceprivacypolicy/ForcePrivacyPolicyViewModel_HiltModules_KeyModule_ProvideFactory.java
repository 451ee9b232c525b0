/*
 * Factory whose get returns Boolean.TRUE as a boxed Object on every call; the nested
 * InstanceHolder is empty.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import dagger.internal.Factory;

public final class ForcePrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
