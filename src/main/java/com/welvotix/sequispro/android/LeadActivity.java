/*
 * Hosts lead screens in a navigation container and lets the coroutine in
 * LeadActivity$handleNavigation$1 jump to a specific lead taken from the intent's extras.
 */
package com.welvotix.sequispro.android;

import android.os.Bundle;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.databinding.ActivityLeadBinding;

public final class LeadActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    // ScreenLaunchAction's kind 5 inflates activity_lead the same way; that merged class names screens of many areas
    public final kotlin.Lazy binding$delegate = kotlin.LazyKt.lazy(() -> {
        android.view.View root = getLayoutInflater().inflate(R.layout.activity_lead, null, false);
        return new ActivityLeadBinding((androidx.constraintlayout.widget.ConstraintLayout) root, root.findViewById(R.id.navigation_fragment));
    });

    public static final class Companion {
    }

    @Override
    public final void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);
        setContentView(((ActivityLeadBinding) this.binding$delegate.getValue()).rootView);
        // launchWhenStarted waits for the STARTED state, so the navigation runs after
        // setContentView has attached the fragment container.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new LeadActivity$handleNavigation$1(this, null));
    }
}
