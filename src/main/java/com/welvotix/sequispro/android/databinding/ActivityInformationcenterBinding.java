package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Has no inflate method, so callers supply both views. getRoot returns the ConstraintLayout passed
 * to the constructor.
 */
public final class ActivityInformationcenterBinding implements ComposerFunction {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootView;
    }

    public ActivityInformationcenterBinding(ConstraintLayout constraintLayout, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.toolbar = materialToolbar;
    }
}
