/*
 * Wraps an inflated ConstraintLayout that contains a MaterialButton, exposing both, and getRoot
 * returns the layout.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ViewholderAepChartingIndikatorErrorBinding implements ViewBinding {

    public final MaterialButton retryButton;
    public final ConstraintLayout rootLayout;

    public ViewholderAepChartingIndikatorErrorBinding(ConstraintLayout rootConstraintLayout, MaterialButton button) {
        this.rootLayout = rootConstraintLayout;
        this.retryButton = button;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderAepChartingIndikatorErrorBinding bind(View view) {
        // findViewById is called with no null check, so retryButton is null when the view has no
        // child with that ID. A root that is not a ConstraintLayout throws ClassCastException.
        return new ViewholderAepChartingIndikatorErrorBinding((ConstraintLayout) view, view.findViewById(com.welvotix.sequispro.android.R.id.retryButton));
    }
}
