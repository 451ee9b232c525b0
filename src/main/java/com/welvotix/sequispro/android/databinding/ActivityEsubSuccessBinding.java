package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Has no inflate method, so the caller builds the views and passes them in. getRoot returns the
 * constructor's ConstraintLayout.
 */
public final class ActivityEsubSuccessBinding implements ComposerFunction {
    public final MaterialButton continueButton;
    public final ConstraintLayout rootView;

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootView;
    }

    public ActivityEsubSuccessBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.continueButton = materialButton;
    }
}
