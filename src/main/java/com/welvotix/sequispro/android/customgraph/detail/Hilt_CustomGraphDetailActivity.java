package com.welvotix.sequispro.android.customgraph.detail;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.j0_2;

import com.welvotix.sequispro.android.core.base.BaseActivity;

/**
 * Base activity that holds one activity component and wires view model creation through it.
 */
public abstract class Hilt_CustomGraphDetailActivity extends BaseActivity implements O8.b_2 {
  public L8.h_2 componentManager;

  public volatile L8.b_2 activityComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CustomGraphDetailActivity() {
    super();
    // The injected flag makes the injection step run at most once, even if the listener fires
    // again.
    addOnContextAvailableListener(new e.b_2(){
      @Override
      public final void a(c.n_2 context) {
        if (!injected) {
          injected = true;
          // The injector declares no members; the cast only checks the component type.
          ((CustomGraphDetailActivity_GeneratedInjector) Hilt_CustomGraphDetailActivity.this.a()).getClass();
        }
      }
    }
    );
  }

  @Override
  public final Object a() {
    return getActivityComponent().a();
  }

  @Override
  public final j0_2 getDefaultViewModelProviderFactory() {
    // Replaces the default view model factory with one that wraps the superclass factory.
    return z6.b_2.D(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Uses double-checked locking. The field is volatile so a thread that skips the lock still sees
   * a fully built component.
   */
  public final L8.b_2 getActivityComponent() {
    if (activityComponent == null) {
      synchronized (componentLock) {
        // Re-checked under the lock so two racing threads never build two components.
        if (activityComponent == null) {
          activityComponent = new L8.b_2((Activity) this);
        }
      }
    }
    return activityComponent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The component manager is only set when the application implements O8.b_2. Otherwise it stays
    // null, which onDestroy allows for.
    if (getApplication() instanceof O8.b_2) {
      componentManager = getActivityComponent().c();
      if (componentManager.u()) {
        componentManager.b = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Dropping the creation extras on destroy keeps them from outliving this activity.
    if (componentManager != null) {
      componentManager.b = null;
    }
  }
}
