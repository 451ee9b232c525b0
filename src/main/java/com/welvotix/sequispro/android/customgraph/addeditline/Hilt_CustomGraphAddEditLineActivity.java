package com.welvotix.sequispro.android.customgraph.addeditline;

import L8.h_2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.j0_2;

import com.welvotix.sequispro.android.core.base.BaseActivity;

/**
 * Hilt base for CustomGraphAddEditLineActivity. It matches the graph activity's base in locking,
 * holder setup and teardown.
 */
public abstract class Hilt_CustomGraphAddEditLineActivity extends BaseActivity implements O8.b_2 {
    public h_2 savedStateHolder;
    public volatile L8.b_2 componentManagerInstance;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CustomGraphAddEditLineActivity() {
        addOnContextAvailableListener(new Hilt_CustomGraphAddEditLineActivity$1((CustomGraphAddEditLineActivity) this));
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
     * Double-checked locking on the volatile field: at most one instance is ever created, even
     * with concurrent first calls.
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
        // The holder is set up only when the application is an O8.b_2. Otherwise it stays null,
        // and onDestroy guards against that.
        if (getApplication() instanceof O8.b_2) {
            savedStateHolder = componentManager().c();
            if (savedStateHolder.u()) {
                savedStateHolder.b = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the extras reference after the activity is destroyed.
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.b = null;
        }
    }
}
