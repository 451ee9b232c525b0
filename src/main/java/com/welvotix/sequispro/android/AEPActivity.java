/*
 * Hosts the event screens' navigation container. onCreate sets the lazily inflated binding's root
 * as the content, then queues AEPActivity$onCreate$1 on the lifecycle scope to run once started,
 * where the intent picks the first screen.
 */
package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityAepBinding;

public final class AEPActivity extends BaseActivity {
	public static final AEPActivity.Companion Companion = new AEPActivity.Companion();
	/**
	 * Inflated on the first getValue, which onCreate triggers; the coroutine later reads this same
	 * instance.
	 */
	public final kotlin.Lazy binding = kotlin.LazyKt.lazy(() -> ActivityAepBinding.inflate(getLayoutInflater()));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(((ActivityAepBinding) binding.getValue()).rootView);
		// Waiting for STARTED lets the body run after setContentView, once the container's
		// fragment setup has taken place.
		androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new AEPActivity$onCreate$1(this, null));
	}

	public static final class Companion {
	}
}
