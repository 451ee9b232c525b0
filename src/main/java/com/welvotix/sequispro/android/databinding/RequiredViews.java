package com.welvotix.sequispro.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up a view a binding requires, failing as a generated binding does when the layout lacks it. */
final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
