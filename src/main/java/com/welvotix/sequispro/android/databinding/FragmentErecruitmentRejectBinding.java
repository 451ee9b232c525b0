package com.welvotix.sequispro.android.databinding;

import binding.ComposerFunction;

import android.view.View;

/**
 * Holds no views, and getRoot always returns null.
 */
public final class FragmentErecruitmentRejectBinding implements ComposerFunction {
    @Override // binding.ComposerFunction
    public final View getRoot() {
        return null;
    }
}
