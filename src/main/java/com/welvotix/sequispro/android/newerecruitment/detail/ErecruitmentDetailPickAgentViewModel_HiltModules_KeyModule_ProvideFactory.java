/*
 * Implements Dagger's Factory with a get() that returns Boolean.TRUE on every call; the nested
 * InstanceHolder has no members.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import dagger.internal.Factory;

public final class ErecruitmentDetailPickAgentViewModel_HiltModules_KeyModule_ProvideFactory
  implements Factory
{
  @Override
  public final Object get()
  {
    return Boolean.valueOf(true);
  }
  
  public static final class InstanceHolder {}
}
