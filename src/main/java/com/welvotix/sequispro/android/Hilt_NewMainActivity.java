/*
 * Base for NewMainActivity that ties it to a Hilt activity component. The component manager is
 * created lazily on first use and shared by generatedComponent and onCreate. The constructor
 * registers a listener that injects once when a context becomes available. onCreate hands the
 * default creation extras to the saved-state holder, and onDestroy clears that holder.
 */
package com.welvotix.sequispro.android;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_NewMainActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    /**
     * Guards the lazy creation of {@link #componentManager}.
     */
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking: the unsynchronized read keeps later calls cheap, the
        // second check under componentLock makes two racing first calls create a single manager,
        // and volatile makes the finished object visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public Hilt_NewMainActivity() {
        super();
        // The cast assumes every instance is a NewMainActivity; any other subclass fails here with
        // a ClassCastException.
        addOnContextAvailableListener(new Hilt_NewMainActivity$1((NewMainActivity) this));
    }

    /**
     * The context listener reads and sets this flag, so injection runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder extrasHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are captured only when the application also implements GeneratedComponentManager<Object>; otherwise
        // extrasHolder stays null, which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a holder that is
            // already valid keeps its extras.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
