package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

/**
 * Holds no views, and getRoot always returns null.
 */
public final class ViewMarkerBinding implements ComposerFunction {
    @Override // binding.ComposerFunction
    public final View getRoot() {
        return null;
    }
}
