/*
 * Wraps an already inflated view whose root is a ConstraintLayout containing one required
 * TextView. bind looks up that TextView by ID and throws if it is missing, and getRoot returns the
 * wrapped root.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewSnackbarNotificationBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final TextView messageText;
    public final ConstraintLayout rootLayout;

    /**
     * Parameters run message, root, content, so they differ from the field order.
     */
    public ViewSnackbarNotificationBinding(TextView message, ConstraintLayout rootConstraintLayout, ConstraintLayout contentLayout) {
        this.rootLayout = rootConstraintLayout;
        this.contentLayout = contentLayout;
        this.messageText = message;
    }

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewSnackbarNotificationBinding bind(View view) {
        // The same view is cast twice, so contentLayout and rootLayout refer to one object. A root
        // that is not a ConstraintLayout fails here with a ClassCastException, before any child
        // lookup.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131363295);
        if (messageText != null) {
            return new ViewSnackbarNotificationBinding(messageText, (ConstraintLayout) view, contentLayout);
        }
        // The message carries the resource name of the missing ID, which comes from the view's own
        // Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363295)));
    }
}
