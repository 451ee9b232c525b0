/*
 * Implements Dagger's Factory; its get() returns nothing and throws NullPointerException on every
 * call.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import dagger.internal.Factory;

public final class ErecruitmentDetailPickAgentViewModel_Factory
  implements Factory
{
  @Override
  public final Object get()
  {
    throw new NullPointerException();
  }
}
