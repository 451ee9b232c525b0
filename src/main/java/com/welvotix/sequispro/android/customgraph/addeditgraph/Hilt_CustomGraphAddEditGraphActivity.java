package com.welvotix.sequispro.android.customgraph.addeditgraph;

import L8.h_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.j0_2;

import com.welvotix.sequispro.android.core.base.BaseActivity;

/**
 * Hilt base for CustomGraphAddEditGraphActivity. It sets up component access, the view model
 * factory and the savedStateHolder lifecycle.
 */
public abstract class Hilt_CustomGraphAddEditGraphActivity extends BaseActivity implements O8.b_2 {
    public h_2 savedStateHolder;
    public volatile L8.b_2 componentManagerInstance;
    /**
     * Lock used only by componentManager(). It is final so every thread synchronizes on the same
     * object.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CustomGraphAddEditGraphActivity() {
        // Registered in the constructor so the listener is in place before any lifecycle callback
        // can run.
        addOnContextAvailableListener(
                new Hilt_CustomGraphAddEditGraphActivity$1((CustomGraphAddEditGraphActivity) this));
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public final j0_2 getDefaultViewModelProviderFactory() {
        return z6.b_2.D(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: componentManagerInstance is volatile, so a thread that skips the
     * lock still sees a fully built instance. Exactly one instance is ever stored.
     */
    public final L8.b_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new L8.b_2((Activity) this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only set up when the application is an O8.b_2. Otherwise savedStateHolder
        // stays null, and onDestroy checks for that.
        if (getApplication() instanceof O8.b_2) {
            savedStateHolder = componentManager().c();
            if (savedStateHolder.u()) {
                savedStateHolder.b = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the extras reference so nothing holds it once the activity is destroyed.
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.b = null;
        }
    }
}
