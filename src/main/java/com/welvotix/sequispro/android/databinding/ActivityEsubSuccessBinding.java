/*
 * Pairs a root ConstraintLayout with one MaterialButton. inflate refers to the layout and button
 * through named R constants, inflates with no parent, and passes the root and the found button to
 * the constructor.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Inflated from activity_esub_success, or built from views the caller passes in. getRoot returns the
 * constructor's ConstraintLayout.
 */
public final class ActivityEsubSuccessBinding implements ViewBinding {
    public final MaterialButton continueButton;
    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ActivityEsubSuccessBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.continueButton = materialButton;
    }

    public static ActivityEsubSuccessBinding inflate(android.view.LayoutInflater inflater) {
        View root = inflater.inflate(com.welvotix.sequispro.android.R.layout.activity_esub_success, null, false);
        // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's
        // top element is another type; the button comes from RequiredViews.find on that root.
        return new ActivityEsubSuccessBinding((ConstraintLayout) root, RequiredViews.find(root, com.welvotix.sequispro.android.R.id.continueButton));
    }
}
