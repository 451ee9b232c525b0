package com.welvotix.sequispro.android.agentprofile.detail;

import L8.h_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_AgentProfileDetailActivity extends BaseActivity implements O8.b_2 {
    public h_2 componentManager;
    /**
     * Volatile so that the unlocked first check in activityComponent sees either null or a fully
     * built component.
     */
    public volatile L8.b_2 cachedComponent;
    public final Object componentLock = new Object();
    /**
     * Set only by the context listener, so a later context event does not run injection a second
     * time.
     */
    public boolean injected = false;

    public Hilt_AgentProfileDetailActivity() {
        // Registered in the constructor so that it is in place before any context becomes
        // available.
        addOnContextAvailableListener(new Hilt_AgentProfileDetailActivity$1((AgentProfileDetailActivity) this));
    }

    @Override
    public final Object a() {
        return activityComponent().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z6.b_2.D(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final L8.b_2 activityComponent() {
        if (this.cachedComponent == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponent == null) {
                    this.cachedComponent = new L8.b_2((Activity) this);
                }
            }
        }
        return this.cachedComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A manager is fetched only when the application implements O8.b_2. Otherwise
        // componentManager stays null, and onDestroy checks for that.
        if (getApplication() instanceof O8.b_2) {
            h_2 manager = activityComponent().c();
            this.componentManager = manager;
            if (manager.u()) {
                this.componentManager.b = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        h_2 componentManager = this.componentManager;
        if (componentManager != null) {
            // Drops the view-model creation extras stored in onCreate so they are not held after
            // destruction.
            componentManager.b = null;
        }
    }
}
