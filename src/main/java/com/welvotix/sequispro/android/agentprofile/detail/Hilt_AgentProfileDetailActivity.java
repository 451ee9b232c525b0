/*
 * Base activity that wires Hilt into the agent profile detail activity. The constructor registers
 * a context listener that injects once. generatedComponent and getDefaultViewModelProviderFactory
 * both go through a lazily built ActivityComponentManager. onCreate fetches a
 * SavedStateHandleHolder from that manager when the application is a GeneratedComponentManager,
 * and onDestroy clears it, so the two lifecycle calls share componentManager.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_AgentProfileDetailActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Holds the saved-state handle holder from onCreate until onDestroy.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * volatile so a thread that reads it outside the lock sees a fully constructed manager.
     */
    public volatile ActivityComponentManager cachedComponent;
    public final Object componentLock = new Object();
    /**
     * Read and set by the context listener so injection runs only once.
     */
    public boolean injected = false;

    public Hilt_AgentProfileDetailActivity() {
        // Registered in the constructor so the listener is in place before any context arrives.
        addOnContextAvailableListener(new Hilt_AgentProfileDetailActivity$1((AgentProfileDetailActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return activityComponent().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory through Hilt so view models for this activity can be built
        // with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager activityComponent() {
        // The first check skips locking once the manager exists; the second check, inside the
        // lock, stops two threads from each creating one.
        if (this.cachedComponent == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponent == null) {
                    this.cachedComponent = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.cachedComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A manager is fetched only when the application implements GeneratedComponentManager<Object>. Otherwise
        // componentManager stays null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder manager = activityComponent().getSavedStateHandleHolder();
            this.componentManager = manager;
            // Only a holder that reports itself invalid is given the activity's default view-model
            // creation extras.
            if (manager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentManager = this.componentManager;
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
