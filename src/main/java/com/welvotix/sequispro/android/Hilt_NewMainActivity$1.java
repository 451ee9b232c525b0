package com.welvotix.sequispro.android;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
/**
 * Context-available callback; the injected flag makes every call after the first a no-op.
 */
class Hilt_NewMainActivity$1 implements OnContextAvailableListener {
  public final NewMainActivity activity;

  public Hilt_NewMainActivity$1(NewMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_NewMainActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      // The injector has no members to inject; only the component cast is checked.
      ((NewMainActivity_GeneratedInjector) activity.generatedComponent()).getClass();
    }
  }
}
