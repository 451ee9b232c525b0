/*
 * A dagger Factory whose get returns Boolean.TRUE on every call; the nested InstanceHolder
 * declares no members.
 */
package com.welvotix.sequispro.android.customgraph.detail;

import dagger.internal.Factory;

public final class CustomGraphDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
