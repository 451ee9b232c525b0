package com.welvotix.sequispro.android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_calculator.xml; ActivityActionLambda inflates the layout and
 * checks its nav_host_fragment.
 */
public final class ActivityCalculatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityCalculatorBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
