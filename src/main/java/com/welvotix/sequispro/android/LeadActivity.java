package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityLeadBinding;

public final class LeadActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    public final R8.n_2 binding$delegate = a.a_2.B(new ScreenLaunchAction(this, 5));

    public static final class Companion {
    }

    @Override
    public final void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);
        setContentView(((ActivityLeadBinding) this.binding$delegate.getValue()).rootView);
        // Navigation starts only after setContentView, so the fragment container already exists
        // when the coroutine looks it up.
        androidx.lifecycle.c0_2.j(this).d(new LeadActivity$handleNavigation$1(this, null));
    }
}
