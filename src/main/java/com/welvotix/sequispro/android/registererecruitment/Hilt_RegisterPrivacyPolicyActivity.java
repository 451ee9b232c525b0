/*
 * Serves as the Hilt base for the privacy policy activity. The constructor registers a context
 * listener that triggers injection, and the component manager is created on first use. onCreate
 * attaches the saved state handle holder and onDestroy clears it. generatedComponent and the
 * default view model factory both go through this manager.
 */
package com.welvotix.sequispro.android.registererecruitment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_RegisterPrivacyPolicyActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder injectedComponent;
    /**
     * Volatile, so the double-checked locking in getComponentManager sees a fully built manager
     * from other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RegisterPrivacyPolicyActivity() {
        super(true);
        addOnContextAvailableListener(new Hilt_RegisterPrivacyPolicyActivity$1((RegisterPrivacyPolicyActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application itself provides generated components;
        // otherwise injectedComponent stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentHolder = getComponentManager().getSavedStateHandleHolder();
            this.injectedComponent = componentHolder;
            // An invalid holder is given the activity's default view model creation extras.
            if (componentHolder.isInvalid()) {
                this.injectedComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentHolder = this.injectedComponent;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
