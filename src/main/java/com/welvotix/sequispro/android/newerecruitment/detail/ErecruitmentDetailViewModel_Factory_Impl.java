/*
 * Implements ErecruitmentDetailViewModel.Factory; create ignores its int and always throws
 * NullPointerException.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

public final class ErecruitmentDetailViewModel_Factory_Impl
  implements ErecruitmentDetailViewModel.Factory
{
  @Override
  public final ErecruitmentDetailViewModel create(int paramInt)
  {
    throw new NullPointerException();
  }
}
