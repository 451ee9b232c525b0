/*
 * Implements Dagger's Factory; its get() returns nothing and throws NullPointerException on every
 * call.
 */
package com.welvotix.sequispro.android.newerecruitment;

import dagger.internal.Factory;

public final class ErecruitmentModule_ProvideErecruitmentRepositoryFactory
  implements Factory
{
  @Override
  public final Object get()
  {
    throw new NullPointerException();
  }
}
