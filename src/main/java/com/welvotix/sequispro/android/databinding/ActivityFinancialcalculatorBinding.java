package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * No inflate method here. Callers supply both views, and getRoot returns the ConstraintLayout
 * given to the constructor.
 */
public final class ActivityFinancialcalculatorBinding implements ComposerFunction {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootView;
    }

    public ActivityFinancialcalculatorBinding(ConstraintLayout constraintLayout, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.toolbar = materialToolbar;
    }
}
