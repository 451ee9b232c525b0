package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityErecruitmentBinding;

public final class ERecruitmentActivity extends BaseActivity {
	public static final ERecruitmentActivity.Companion Companion = new ERecruitmentActivity.Companion();
	public final R8.n_2 binding = a.a_2.B(new ActivityBindingFactory(this, 23));

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(((ActivityErecruitmentBinding) binding.getValue()).rootView);
		// Started after setContentView so the container exists; the coroutine then picks the
		// starting list from intent extras.
		androidx.lifecycle.c0_2.j(this).d(new ERecruitmentActivity$onCreate$1(this, null));
	}

	public static final class Companion {
	}
}
