/*
 * Inflates a FrameLayout-rooted layout and requires one ImageView child to exist, but keeps only
 * the root. getRoot returns that FrameLayout.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ViewholderAepAttendingLoadingBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public ViewholderAepAttendingLoadingBinding(FrameLayout rootFrameLayout) {
        this.rootLayout = rootFrameLayout;
    }

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderAepAttendingLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated with attachToRoot false, so parent only supplies layout parameters
        // and the caller must add the view itself.
        View view = inflater.inflate(2131558735, parent, false);
        int i = 2131362143;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362143);
        // The ImageView is checked for presence only. If it is absent, i still holds its ID, so
        // the exception names that child.
        if (imageView != null) {
            return new ViewholderAepAttendingLoadingBinding((FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
