package com.welvotix.sequispro.android;

/**
 * Context-available callback; the injected flag makes every call after the first a no-op.
 */
class Hilt_NewMainActivity$1 implements e.b_2 {
  public final NewMainActivity activity;

  public Hilt_NewMainActivity$1(NewMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(c.n_2 context) {
    Hilt_NewMainActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      // The injector has no members to inject; only the component cast is checked.
      ((NewMainActivity_GeneratedInjector) activity.a()).getClass();
    }
  }
}
