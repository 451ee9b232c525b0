package com.welvotix.sequispro.android.newerecruitment.detail;

public final class ErecruitmentDetailViewModel_HiltModules_KeyModule_ProvideFactory
  implements P8.c_2
{
  @Override
  public final Object get()
  {
    // Always returns true; no state is read.
    return Boolean.valueOf(true);
  }
  
  public static final class InstanceHolder {}
}
