/*
 * Hilt base for the add-edit line activity. The constructor registers a one-time injection
 * listener. A lazily created ActivityComponentManager provides both the generated component and
 * the saved-state handle holder, and Hilt's activity factory wraps the superclass view model
 * factory. onCreate sets up the holder after the superclass call, and onDestroy clears it.
 */
package com.welvotix.sequispro.android.customgraph.addeditline;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_CustomGraphAddEditLineActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Volatile so the unlocked first null check in componentManager observes a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CustomGraphAddEditLineActivity() {
        // Added in the constructor so injection happens as soon as the activity's context becomes
        // available.
        addOnContextAvailableListener(new Hilt_CustomGraphAddEditLineActivity$1((CustomGraphAddEditLineActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: racing threads still create only one manager, and calls after
        // the first never take the lock.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application is a GeneratedComponentManager. Otherwise it stays null,
        // and onDestroy guards against that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives new extras; a holder that is already valid keeps the
            // extras it has.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
