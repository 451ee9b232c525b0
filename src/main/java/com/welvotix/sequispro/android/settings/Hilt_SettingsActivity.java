package com.welvotix.sequispro.android.settings;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_SettingsActivity extends BaseActivity implements GeneratedComponentManager<Object> {

	public final Object lock = new Object();

	// volatile field
	public volatile ActivityComponentManager managerCache;
	public boolean injected;
	public SavedStateHandleHolder creationHolder;

	public Hilt_SettingsActivity() {
		this.injected = false;
		// Injection runs once, when the context first becomes available.
		this.addOnContextAvailableListener(context -> {
			if (!this.injected) {
				this.injected = true;
				((SettingsActivity_GeneratedInjector) this.generatedComponent()).getClass();
			}
		});
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Double-checked locking: managerCache is volatile, so a thread outside the lock never sees a
	 * half-built manager. At most one manager per activity.
	 */
	public final ActivityComponentManager componentManager() {
		if (this.managerCache == null) {
			Object lock = this.lock;
			synchronized(lock) {
				if (this.managerCache == null) {
					this.managerCache = new ActivityComponentManager((Activity)this);
				}
			}
		}

		return this.managerCache;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Application application = this.getApplication();
		// Only an application implementing GeneratedComponentManager gets a holder; otherwise creationHolder stays null.
		if (application instanceof GeneratedComponentManager) {
			SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
			this.creationHolder = holder;
			if (holder.isInvalid()) {
				holder.setExtras(this.getDefaultViewModelCreationExtras());
			}
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		SavedStateHandleHolder holder = this.creationHolder;
		// Null when onCreate skipped the holder. Clearing it lets go of the creation extras after
		// destroy.
		if (holder != null) {
			holder.clear();
		}

	}
}
