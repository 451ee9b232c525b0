package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Wraps a root layout and one button, stored as given with no null checks.
 */
public final class ViewholderAepChartingIndikatorErrorBinding implements ComposerFunction {

    public final MaterialButton button;
    public final ConstraintLayout rootLayout;

    public ViewholderAepChartingIndikatorErrorBinding(ConstraintLayout rootConstraintLayout, MaterialButton button) {
        this.rootLayout = rootConstraintLayout;
        this.button = button;
    }

    /**
     * Returns the root layout passed to the constructor.
     */
    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootLayout;
    }
}
