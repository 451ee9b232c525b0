package com.welvotix.sequispro.android.customgraph.list;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

/**
 * Base activity that holds one activity component and wires view model creation through it.
 */
public abstract class Hilt_CustomGraphListActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public SavedStateHandleHolder componentManager;

  public volatile ActivityComponentManager activityComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_CustomGraphListActivity() {
    super();
    // The injected flag makes the injection step run at most once, even if the listener fires
    // again.
    addOnContextAvailableListener(new OnContextAvailableListener(){
      @Override
      public final void onContextAvailable(Context context) {
        if (!injected) {
          injected = true;
          // The injector declares no members; the cast only checks the component type.
          ((CustomGraphListActivity_GeneratedInjector) Hilt_CustomGraphListActivity.this.generatedComponent()).getClass();
        }
      }
    }
    );
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponent().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Replaces the default view model factory with one that wraps the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Uses double-checked locking. The field is volatile so a thread that skips the lock still sees
   * a fully built component.
   */
  public final ActivityComponentManager getActivityComponent() {
    if (activityComponent == null) {
      synchronized (componentLock) {
        // Re-checked under the lock so two racing threads never build two components.
        if (activityComponent == null) {
          activityComponent = new ActivityComponentManager((Activity) this);
        }
      }
    }
    return activityComponent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The component manager is only set when the application implements GeneratedComponentManager<Object>. Otherwise it stays
    // null, which onDestroy allows for.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = getActivityComponent().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Dropping the creation extras on destroy keeps them from outliving this activity.
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
