/*
 * Hilt base for the add-edit graph activity. The constructor registers a listener that injects on
 * first context. A lazily built ActivityComponentManager supplies both the generated component and
 * the saved-state holder, and Hilt's activity factory wraps the superclass view model factory.
 * onCreate prepares the holder after the superclass call, and onDestroy clears it.
 */
package com.welvotix.sequispro.android.customgraph.addeditgraph;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_CustomGraphAddEditGraphActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder savedStateHolder;
    /**
     * Volatile so the unsynchronized first null check in componentManager sees a fully published
     * manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CustomGraphAddEditGraphActivity() {
        // Registered in the constructor so that injection happens as soon as the activity's
        // context becomes available.
        addOnContextAvailableListener(
                new Hilt_CustomGraphAddEditGraphActivity$1((CustomGraphAddEditGraphActivity) this));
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
        // Double-checked locking: only one manager is created even when threads race, and calls
        // after the first skip the lock.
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
        // The holder is only set up when the application is a GeneratedComponentManager. Otherwise savedStateHolder
        // stays null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a valid holder keeps
            // the extras it already has.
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
