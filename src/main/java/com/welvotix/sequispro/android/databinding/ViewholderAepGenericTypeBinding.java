/*
 * Binds a ConstraintLayout-rooted layout with an icon ImageView and a title TextView. inflate
 * builds the layout unattached and looks up the icon, then the title. It returns a binding only if
 * both exist; otherwise it throws, naming the missing one.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewholderAepGenericTypeBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * Arguments come icon, title, root, which is not the field order, so callers must follow this
     * signature.
     */
    public ViewholderAepGenericTypeBinding(ImageView iconImage, TextView textView, ConstraintLayout rootConstraintLayout) {
        this.rootLayout = rootConstraintLayout;
        this.iconImage = iconImage;
        this.titleText = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderAepGenericTypeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558744, parent, false);
        // i starts at the icon's ID and moves to the title's ID once the icon is found, so a
        // missing title produces a message naming the title's resource.
        int i = 2131363262;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131363262);
        if (iconImage != null) {
            i = 2131363438;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363438);
            if (titleText != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                return new ViewholderAepGenericTypeBinding(iconImage, titleText, rootLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
