package com.welvotix.sequispro.android.changePasswordUser;

import L8.h_2;

import O8.b_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.welvotix.sequispro.android.core.base.BaseActivity;

public abstract class Hilt_ChangePasswordUserActivity extends BaseActivity implements b_2 {

	public final Object lock = new Object();

	// volatile field
	public volatile L8.b_2 managerCache;
	public boolean injected;
	public h_2 creationHolder;

	public Hilt_ChangePasswordUserActivity() {
		this.injected = false;
		this.addOnContextAvailableListener(new Hilt_ChangePasswordUserActivity$1((ChangePasswordUserActivity)this));
	}

	@Override
	public final Object a() {
		return this.componentManager().a();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return z6.b_2.D(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Double-checked locking: managerCache is volatile, so a thread outside the lock never sees a
	 * half-built manager. At most one manager per activity.
	 */
	public final L8.b_2 componentManager() {
		if (this.managerCache == null) {
			Object lock = this.lock;
			synchronized(lock) {
				if (this.managerCache == null) {
					this.managerCache = new L8.b_2((Activity)this);
				}
			}
		}

		return this.managerCache;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Application application = this.getApplication();
		// Only an application implementing b_2 gets a holder; otherwise creationHolder stays null.
		if (application instanceof b_2) {
			h_2 holder = this.componentManager().c();
			this.creationHolder = holder;
			if (holder.u()) {
				holder.b = this.getDefaultViewModelCreationExtras();
			}
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		h_2 holder = this.creationHolder;
		// Null when onCreate skipped the holder. Clearing b lets go of the creation extras after
		// destroy.
		if (holder != null) {
			holder.b = null;
		}

	}
}
