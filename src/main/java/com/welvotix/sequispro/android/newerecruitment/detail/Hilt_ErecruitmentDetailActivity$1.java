package com.welvotix.sequispro.android.newerecruitment.detail;

class Hilt_ErecruitmentDetailActivity$1
  implements e.b_2
{
  public final ErecruitmentDetailActivity activity;
  
  public Hilt_ErecruitmentDetailActivity$1(ErecruitmentDetailActivity paramErecruitmentDetailActivity)
  {
    activity = paramErecruitmentDetailActivity;
  }
  
  @Override
  public final void a(c.n_2 paramSource)
  {
    Hilt_ErecruitmentDetailActivity localErecruitmentDetailActivity = activity;
    // The injected flag makes repeated context-available callbacks inject only once.
    if (!localErecruitmentDetailActivity.injected)
    {
      localErecruitmentDetailActivity.injected = true;
      ((ErecruitmentDetailActivity_GeneratedInjector)localErecruitmentDetailActivity.a()).getClass();
    }
  }
}
