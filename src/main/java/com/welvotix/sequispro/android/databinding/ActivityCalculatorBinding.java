package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * View binding of layout/activity_calculator.xml; inflate checks its nav_host_fragment.
 */
public final class ActivityCalculatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityCalculatorBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /** Inflates the layout (moved from ActivityActionLambda's case 2); only the root is kept. */
    public static ActivityCalculatorBinding inflate(LayoutInflater inflater) {
        View inflate2 = inflater.inflate(R.layout.activity_calculator, null, false);
        int calculatorNavHostId = R.id.nav_host_fragment;
        // The container must be present even though only the root is handed to
        // ActivityCalculatorBinding.
        if (((FragmentContainerView) ViewBindings.findChildViewById(inflate2, R.id.nav_host_fragment)) != null) {
            return new ActivityCalculatorBinding((ConstraintLayout) inflate2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(calculatorNavHostId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
