/*
 * Base class that connects SampleFieldActivity to Hilt. The constructor registers a listener that
 * injects once, when the context becomes available. componentManager lazily creates a single
 * ActivityComponentManager, which generatedComponent and onCreate then share. The default
 * ViewModel factory is wrapped by Hilt's activity factory. onCreate runs super first and then
 * obtains the SavedStateHandleHolder from the manager, and onDestroy clears that holder.
 */
package com.welvotix.sequispro.android.ruby.sample.field;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_SampleFieldActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Assigned only in onCreate, so onDestroy's null check also covers a destroy that happens
     * without a completed onCreate.
     */
    public SavedStateHandleHolder componentState;
    /**
     * This is volatile so that the unlocked first read in componentManager sees a fully
     * constructed manager written by another thread.
     */
    public volatile ActivityComponentManager componentCache;
    public final Object componentLock = new Object();
    /**
     * Read and set only by the context-available listener, so injection runs at most once per
     * activity instance.
     */
    public boolean injected = false;

    public Hilt_SampleFieldActivity() {
        // Registered in the constructor so that the listener is already in place when the context
        // becomes available.
        addOnContextAvailableListener(new Hilt_SampleFieldActivity$1((SampleFieldActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager, double-checked under the lock.
    public final ActivityComponentManager componentManager() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentCache;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement GeneratedComponentManager, no component state is created, and
        // componentState stays null.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder createComponentState = componentManager().getSavedStateHandleHolder();
        this.componentState = createComponentState;
        // Only a holder that reports itself invalid receives the default ViewModel creation
        // extras. A valid holder returns here unchanged.
        if (!createComponentState.isInvalid()) {
            return;
        }
        this.componentState.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentState = this.componentState;
        if (componentState != null) {
            componentState.clear();
        }
    }
}
