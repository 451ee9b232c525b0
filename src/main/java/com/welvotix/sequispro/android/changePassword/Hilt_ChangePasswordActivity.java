/*
 * Base activity that wires ChangePasswordActivity into Hilt. The constructor registers a one-time
 * injection listener, the component manager is created lazily, and the default view-model factory
 * is wrapped by Hilt's activity factory. In onCreate it can pass the default creation extras to
 * the manager's SavedStateHandleHolder. onDestroy clears that holder when one was fetched.
 */
package com.welvotix.sequispro.android.changePassword;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChangePasswordActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager generatedComponent;
    public SavedStateHandleHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ChangePasswordActivity() {
        // Registered in the constructor so it is in place before a context arrives. The cast
        // requires every instance to be a ChangePasswordActivity and throws ClassCastException
        // otherwise.
        addOnContextAvailableListener(new Hilt_ChangePasswordActivity$1((ChangePasswordActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field means the unlocked read sees a fully built
        // manager, and the second check under componentLock stops two threads from each creating
        // one.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.generatedComponent;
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements GeneratedComponentManager<Object>.
        // Extras are stored only when that holder reports isInvalid().
        if ((getApplication() instanceof GeneratedComponentManager) && (this.componentManager = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // componentManager stays null when the application is not a GeneratedComponentManager, so
        // this check skips clearing in that case.
        SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            holder.clear();
        }
    }
}
