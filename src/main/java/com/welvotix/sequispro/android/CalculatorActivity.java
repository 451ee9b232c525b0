package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityCalculatorBinding;

/**
 * Only shows its layout; no state, extras or navigation are handled here.
 */
public final class CalculatorActivity extends BaseActivity {
	public static final int stability;
	public final R8.n_2 binding = a.a_2.B(new ActivityBindingFactory(this, 2));

	static {
		stability = 0;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(((ActivityCalculatorBinding) binding.getValue()).rootView);
	}
}
