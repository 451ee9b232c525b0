/*
 * Implements ViewBinding with no fields or factory, and its getRoot returns null.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

public final class ViewholderEflkHistoryBinding implements ViewBinding {
    @Override // binding.ComposerFunction
    public final View getRoot() {
        return null;
    }
}
