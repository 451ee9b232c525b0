/*
 * Implements ViewBinding with no fields, no inflate method and a getRoot that returns null.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

public final class CustomExoControllerPlayerViewBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
