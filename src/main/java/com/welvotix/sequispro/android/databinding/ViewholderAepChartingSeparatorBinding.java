/*
 * Wraps an already inflated view whose root is a ConstraintLayout with no required children. bind
 * only casts, so a root of another type throws ClassCastException, and getRoot returns that same
 * view.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewholderAepChartingSeparatorBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ViewholderAepChartingSeparatorBinding(ConstraintLayout rootConstraintLayout) {
        this.rootLayout = rootConstraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderAepChartingSeparatorBinding bind(View view) {
        return new ViewholderAepChartingSeparatorBinding((ConstraintLayout) view);
    }
}
