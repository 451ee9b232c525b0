/*
 * Keeps a root ConstraintLayout and its MaterialToolbar. inflate inflates the layout with no
 * parent, looks up the toolbar under R.id.toolbar below the root and throws if it is absent;
 * otherwise it passes both to the constructor.
 */
package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import com.welvotix.sequispro.android.R;

/**
 * getRoot returns the ConstraintLayout given to the constructor.
 */
public final class ActivityFinancialcalculatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ActivityFinancialcalculatorBinding(ConstraintLayout constraintLayout, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.toolbar = materialToolbar;
    }

    public static ActivityFinancialcalculatorBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_financialcalculator, null, false);
        // findChildViewById is generic, so its result is assigned to MaterialToolbar without an
        // explicit cast; a view of another type under this id fails with ClassCastException at
        // this assignment.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            // The message uses the full resource name of the id so the missing element can be
            // traced in the layout.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.toolbar));
        }
        return new ActivityFinancialcalculatorBinding((ConstraintLayout) root, toolbar);
    }
}
