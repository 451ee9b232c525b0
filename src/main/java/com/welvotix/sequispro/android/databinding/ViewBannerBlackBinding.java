/*
 * Pairs a root ConstraintLayout with an inner content ConstraintLayout, and getRoot returns the
 * root. No factory method exists here, so the caller must find both views and pass them in the
 * order root, then content.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewBannerBlackBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;

    public ViewBannerBlackBinding(ConstraintLayout rootConstraintLayout, ConstraintLayout contentConstraintLayout) {
        this.rootLayout = rootConstraintLayout;
        this.contentLayout = contentConstraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
