/*
 * Holds a root ConstraintLayout and a FragmentContainerView. With no inflate method, instances
 * come only from the public constructor, which stores both references unchanged and performs no
 * lookup or check.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class ActivityLeadBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public ActivityLeadBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
    }
}
