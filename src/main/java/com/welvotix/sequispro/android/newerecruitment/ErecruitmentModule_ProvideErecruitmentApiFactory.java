package com.welvotix.sequispro.android.newerecruitment;

import P8.c_2;

public final class ErecruitmentModule_ProvideErecruitmentApiFactory
  implements c_2
{
  @Override
  public final Object get()
  {
    throw new NullPointerException();
  }
}
