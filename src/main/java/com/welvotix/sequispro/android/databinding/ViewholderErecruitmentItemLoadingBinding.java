/*
 * Wraps a ConstraintLayout-rooted layout with no required children. The three-argument inflate
 * forwards to the two-argument one, which inflates unattached and wraps the root.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewholderErecruitmentItemLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ViewholderErecruitmentItemLoadingBinding(ConstraintLayout rootConstraintLayout) {
        this.rootLayout = rootConstraintLayout;
    }

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderErecruitmentItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters, and the caller adds the
        // returned view itself.
        View view = inflater.inflate(2131558762, parent, false);
        // If the inflated view is null, the method throws NullPointerException with the message
        // rootView. A root of another type fails the cast with ClassCastException.
        if (view != null) {
            return new ViewholderErecruitmentItemLoadingBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ViewholderErecruitmentItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is identical for true and false, because the flag is not passed on.
        return inflate(inflater, parent);
    }
}
