/*
 * Shows the calculator layout: onCreate sets the root of the lazily inflated binding as the
 * content view.
 */
package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityCalculatorBinding;

public final class CalculatorActivity extends BaseActivity {
	public static final int DEFAULT_VALUE;
	/**
	 * Built on first getValue, which onCreate triggers.
	 */
	public final kotlin.Lazy binding = kotlin.LazyKt.lazy(() -> ActivityCalculatorBinding.inflate(getLayoutInflater()));

	static {
		DEFAULT_VALUE = 0;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(((ActivityCalculatorBinding) binding.getValue()).rootView);
	}
}
