package com.welvotix.sequispro.android.forceprivacypolicy;

import L8.h_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.j0_2;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_ForcePrivacyPolicyActivity extends BaseActivity implements O8.b_2 {
  public h_2 savedStateHandleHolder;

  public volatile L8.b_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ForcePrivacyPolicyActivity() {
    super(true);
    // The listener injects once a context is available, which happens inside super.onCreate, so
    // members are ready before subclass code runs.
    addOnContextAvailableListener(new Hilt_ForcePrivacyPolicyActivity$1((ForcePrivacyPolicyActivity) this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched only when the application is itself a component host, and the extras
    // are stored only when u() is true.
    if (getApplication() instanceof O8.b_2 && (savedStateHandleHolder = componentManager().c()).u()) {
      savedStateHandleHolder.b = getDefaultViewModelCreationExtras();
    }
  }

  /**
   * Double-checked locking: the volatile field makes the unlocked read safe, and the lock ensures
   * only one manager is created.
   */
  public final L8.b_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new L8.b_2((Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object a() {
    return componentManager().a();
  }

  @Override
  public final j0_2 getDefaultViewModelProviderFactory() {
    return z6.b_2.D(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    h_2 holder = this.savedStateHandleHolder;
    if (holder != null) {
      // Drop the stored extras so the holder does not keep them past this activity's life.
      holder.b = null;
    }
  }
}
