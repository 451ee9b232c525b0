/*
 * Context listener that runs the activity's injection step at most once. On the first callback it
 * sets the activity's injected flag, then fetches the component and casts it to
 * ErecruitmentDetailActivity_GeneratedInjector.
 */
package com.welvotix.sequispro.android.newerecruitment.detail;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
class Hilt_ErecruitmentDetailActivity$1
  implements OnContextAvailableListener
{
  public final ErecruitmentDetailActivity activity;
  
  public Hilt_ErecruitmentDetailActivity$1(ErecruitmentDetailActivity paramErecruitmentDetailActivity)
  {
    activity = paramErecruitmentDetailActivity;
  }
  
  @Override
  public final void onContextAvailable(Context paramSource)
  {
    Hilt_ErecruitmentDetailActivity localErecruitmentDetailActivity = activity;
    if (!localErecruitmentDetailActivity.injected)
    {
      // The flag is set before the component is fetched, so later callbacks do nothing even if
      // this one throws. The cast throws ClassCastException if the component does not implement
      // the injector interface.
      localErecruitmentDetailActivity.injected = true;
      ((ErecruitmentDetailActivity_GeneratedInjector)localErecruitmentDetailActivity.generatedComponent()).getClass();
    }
  }
}
