package com.welvotix.sequispro.android.forceprivacypolicy;

import c.n_2;

class Hilt_ForcePrivacyPolicyActivity$1 implements e.b_2 {
  public final ForcePrivacyPolicyActivity activity;

  public Hilt_ForcePrivacyPolicyActivity$1(ForcePrivacyPolicyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(n_2 context) {
    Hilt_ForcePrivacyPolicyActivity hiltActivity = this.activity;
    // The injected flag limits injection to at most once, even if the listener fires again.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      // The injector declares no members, so only the component cast remains
      ((ForcePrivacyPolicyActivity_GeneratedInjector) hiltActivity.a()).getClass();
    }
  }
}
