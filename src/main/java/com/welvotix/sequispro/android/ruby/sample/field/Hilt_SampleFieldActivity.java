package com.welvotix.sequispro.android.ruby.sample.field;

import L8.h_2;

import O8.b_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.j0_2;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_SampleFieldActivity extends BaseActivity implements b_2 {
    public h_2 componentState;
    /**
     * componentCache must stay volatile so the unlocked first check in componentManager never sees
     * a half-built object.
     */
    public volatile L8.b_2 componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SampleFieldActivity() {
        // The listener fires when a context becomes available, during the base onCreate. Injection
        // therefore happens before SampleFieldActivity's own onCreate body runs.
        addOnContextAvailableListener(new Hilt_SampleFieldActivity$1((SampleFieldActivity) this));
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public final j0_2 getDefaultViewModelProviderFactory() {
        return z6.b_2.D(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager, double-checked under the lock.
    public final L8.b_2 componentManager() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new L8.b_2((Activity) this);
                }
            }
        }
        return this.componentCache;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement b_2, no component state is created, and
        // componentState stays null.
        if (!(getApplication() instanceof b_2)) {
            return;
        }
        h_2 createComponentState = componentManager().c();
        this.componentState = createComponentState;
        if (!createComponentState.u()) {
            return;
        }
        // The creation extras are stored only when u() is true. They are held until onDestroy.
        this.componentState.b = getDefaultViewModelCreationExtras();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        h_2 componentState = this.componentState;
        if (componentState != null) {
            // Clearing b in onDestroy keeps the state from holding this activity's extras after it
            // is gone. The null check covers the early return in onCreate.
            componentState.b = null;
        }
    }
}
