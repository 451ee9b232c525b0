package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds only a root layout, stored as given.
 */
public final class ViewholderAepChartingSeparatorBinding implements ComposerFunction {
    public final ConstraintLayout rootLayout;

    public ViewholderAepChartingSeparatorBinding(ConstraintLayout rootConstraintLayout) {
        this.rootLayout = rootConstraintLayout;
    }

    /**
     * Returns that root layout unchanged.
     */
    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootLayout;
    }
}
