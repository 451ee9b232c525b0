/*
 * Wires the forced privacy policy activity into Hilt. The constructor registers a listener that
 * injects once when the context becomes available, onCreate hands view model creation extras to
 * the saved-state holder, and onDestroy clears that holder. The component manager is created
 * lazily and shared by generatedComponent and onCreate, and the default view model factory is
 * wrapped by Hilt's activity factory.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_ForcePrivacyPolicyActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public SavedStateHandleHolder savedStateHandleHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ForcePrivacyPolicyActivity() {
    super(true);
    // ComponentActivity delivers context-available callbacks inside super.onCreate, so injection
    // is done before the rest of onCreate runs.
    addOnContextAvailableListener(new Hilt_ForcePrivacyPolicyActivity$1((ForcePrivacyPolicyActivity) this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched only when the application is a generated component manager, and extras
    // are set only while the holder reports invalid. If the application check fails,
    // savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Read once and null-checked because onCreate may have left the field unset.
    SavedStateHandleHolder holder = this.savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}
