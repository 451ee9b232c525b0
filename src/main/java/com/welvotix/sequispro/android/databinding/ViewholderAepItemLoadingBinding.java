/*
 * Wraps a ConstraintLayout-rooted layout with no required children. Both inflate overloads end in
 * the two-argument form, which inflates unattached and wraps the root.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewholderAepItemLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ViewholderAepItemLoadingBinding(ConstraintLayout rootConstraintLayout) {
        this.rootLayout = rootConstraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderAepItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This delegates to the two-argument form, so the result is the same whatever
        // attachToParent holds.
        return inflate(inflater, parent);
    }

    public static ViewholderAepItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558745, parent, false);
        // If the inflated root is null, the method throws with the message rootView instead of a
        // child ID. A root of another type fails the cast.
        if (view != null) {
            return new ViewholderAepItemLoadingBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
