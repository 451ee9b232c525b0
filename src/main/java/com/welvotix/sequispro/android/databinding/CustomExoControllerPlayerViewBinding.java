package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

/**
 * Holds no views. getRoot always returns null for this binding.
 */
public final class CustomExoControllerPlayerViewBinding implements ComposerFunction {
    @Override // binding.ComposerFunction
    public final View getRoot() {
        return null;
    }
}
