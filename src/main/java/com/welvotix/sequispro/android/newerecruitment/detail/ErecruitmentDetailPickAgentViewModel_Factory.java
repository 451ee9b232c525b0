package com.welvotix.sequispro.android.newerecruitment.detail;

public final class ErecruitmentDetailPickAgentViewModel_Factory
  implements P8.c_2
{
  @Override
  public final Object get()
  {
    throw new NullPointerException();
  }
}
