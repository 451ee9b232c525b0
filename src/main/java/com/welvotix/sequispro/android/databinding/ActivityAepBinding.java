package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * View binding of layout/activity_aep.xml: the root and the navigation host of the event screens.
 */
public final class ActivityAepBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView fragmentContainer;

    public ActivityAepBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    /** Inflates the layout (moved from ActivityActionLambda's case 0). */
    public static ActivityAepBinding inflate(LayoutInflater inflater) {
                // The layout is inflated with no parent and without attaching, so its root comes
                // back detached for the binding to hold.
                View inflate = inflater.inflate(R.layout.activity_aep, null, false);
                int aepNavHostId = R.id.nav_host_fragment;
                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(inflate, R.id.nav_host_fragment);
                // The binding needs nav_host_fragment. A layout without it fails here, with the
                // resource name of the missing id, rather than later.
                if (fragmentContainerView != null) {
                    return new ActivityAepBinding((ConstraintLayout) inflate, fragmentContainerView);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(aepNavHostId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
