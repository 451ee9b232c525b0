package com.welvotix.sequispro.android.registererecruitment;

import managers.ComponentHolder;
import managers.ComponentManager;
import generated.ComponentManagerOwner;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

/**
 * Base of the privacy policy screen. Its component manager is created lazily, and injection runs
 * once when a context becomes available.
 */
public abstract class Hilt_RegisterPrivacyPolicyActivity extends BaseActivity implements ComponentManagerOwner {
    public ComponentHolder injectedComponent;
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RegisterPrivacyPolicyActivity() {
        super(true);
        // Registered in the constructor so that injection runs as soon as a context exists, before
        // the subclass's onCreate code.
        addOnContextAvailableListener(new Hilt_RegisterPrivacyPolicyActivity$1((RegisterPrivacyPolicyActivity) this));
    }

    @Override // generated.ComponentManagerOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return factories.ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking. The volatile field and the lock ensure only one manager is
        // built, even when first calls race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application owns no component, the holder is never set and stays null until
        // destroy.
        if (getApplication() instanceof ComponentManagerOwner) {
            ComponentHolder componentHolder = getComponentManager().componentHolder();
            this.injectedComponent = componentHolder;
            // Extras are attached only when the holder reports that it is ready.
            if (componentHolder.isReady()) {
                this.injectedComponent.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped setup. Otherwise the extras reference is dropped here.
        ComponentHolder componentHolder = this.injectedComponent;
        if (componentHolder != null) {
            componentHolder.extras = null;
        }
    }
}
