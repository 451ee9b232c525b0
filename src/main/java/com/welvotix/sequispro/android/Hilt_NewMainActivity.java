package com.welvotix.sequispro.android;

import android.app.Activity;
import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;

/**
 * Owns the activity's component manager and runs injection from the context-available callback
 * registered in the constructor.
 */
public abstract class Hilt_NewMainActivity extends BaseActivity implements O8.b_2 {

    public volatile L8.b_2 componentManager;

    /**
     * Guards the lazy creation of {@link #componentManager}.
     */
    public final Object componentLock = new Object();

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the second check
     * under componentLock ensures only one manager is created across threads.
     */
    public final L8.b_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new L8.b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public Hilt_NewMainActivity() {
        super();
        // Registered in the constructor so the callback is in place before any context becomes
        // available.
        addOnContextAvailableListener(new Hilt_NewMainActivity$1((NewMainActivity) this));
    }

    public boolean injected = false;

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return z6.b_2.D(
                this, super.getDefaultViewModelProviderFactory());
    }

    public L8.h_2 extrasHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are captured only when the application also implements O8.b_2; otherwise
        // extrasHolder stays null, which onDestroy checks.
        if (getApplication() instanceof O8.b_2) {
            extrasHolder = getComponentManager().c();
            if (extrasHolder.u()) {
                extrasHolder.b = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            // Drops the held creation extras so they are not kept past this activity.
            extrasHolder.b = null;
        }
    }
}
