/*
 * Base application class that builds and holds the app-wide Dagger component. componentHolder owns
 * a supplier that assembles the component from an application context module and six feature
 * modules. generatedComponent returns the held component, and onCreate fetches it once before the
 * platform's onCreate runs.
 */
package com.welvotix.sequispro.android;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import com.welvotix.sequispro.android.changePassword.ChangePasswordModule;
import com.welvotix.sequispro.android.customgraph.CustomGraphModule;
import com.welvotix.sequispro.android.forceprivacypolicy.ForcePrivacyPolicyModule;
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentModule;
import com.welvotix.sequispro.android.ruby.core.DaggerModule;
import com.welvotix.sequispro.android.settings.SettingsModule;

public abstract class Hilt_SequisProApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The anonymous supplier captures Hilt_SequisProApplication.this, which
     * ApplicationContextModule wraps as the application context.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
            DaggerSequisProApplication_HiltComponents_SingletonC.Builder builder = new DaggerSequisProApplication_HiltComponents_SingletonC.Builder();
            ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_SequisProApplication.this);
            // Each module is created with its no-argument constructor only when the builder field
            // is still null, so a module already set on the builder would be kept.
            if (builder.changePasswordModule == null) {
                builder.changePasswordModule = new ChangePasswordModule();
            }
            if (builder.customGraphModule == null) {
                builder.customGraphModule = new CustomGraphModule();
            }
            if (builder.daggerModule == null) {
                builder.daggerModule = new DaggerModule();
            }
            if (builder.erecruitmentModule == null) {
                builder.erecruitmentModule = new ErecruitmentModule();
            }
            if (builder.forcePrivacyPolicyModule == null) {
                builder.forcePrivacyPolicyModule = new ForcePrivacyPolicyModule();
            }
            if (builder.settingsModule == null) {
                builder.settingsModule = new SettingsModule();
            }
            // The modules are passed by position, so this order must match the SingletonCImpl
            // constructor's parameter order.
            return new DaggerSequisProApplication_HiltComponents_SingletonC.SingletonCImpl(applicationContextModule,
                    builder.changePasswordModule, builder.customGraphModule, builder.daggerModule,
                    builder.erecruitmentModule, builder.forcePrivacyPolicyModule, builder.settingsModule);
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // injected keeps the lookup and casts from repeating if onCreate is called again on the
        // same instance.
        if (!injected) {
            injected = true;
            // Calling generatedComponent here builds the component before super.onCreate() runs,
            // and the casts fail fast with a ClassCastException if the component or this object is
            // not of the expected type.
            SequisProApplication_GeneratedInjector injector = (SequisProApplication_GeneratedInjector) componentHolder.generatedComponent();
            SequisProApplication application = (SequisProApplication) this;
            // The injector has no members to inject; only the casts are checked.
            injector.getClass();
        }
        super.onCreate();
    }

    public boolean injected = false;
}
