/*
 * Context-available listener that the Hilt activity registers in its constructor. On its first
 * call it marks the activity injected and casts the generated component to the injector interface.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

class Hilt_ForcePrivacyPolicyActivity$1 implements OnContextAvailableListener {
  public final ForcePrivacyPolicyActivity activity;

  public Hilt_ForcePrivacyPolicyActivity$1(ForcePrivacyPolicyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_ForcePrivacyPolicyActivity hiltActivity = this.activity;
    // The injected flag turns later calls on the same activity instance into no-ops.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      // The injector declares no members, so only the component cast remains
      ((ForcePrivacyPolicyActivity_GeneratedInjector) hiltActivity.generatedComponent()).getClass();
    }
  }
}
