/*
 * Holds typed references to a dialog layout's views: a MaterialButton, a RecyclerView, two
 * TextViews and the root ConstraintLayout. The static inflate builds the layout and looks up each
 * required child by ID in a fixed order. It returns a binding only when every lookup succeeds;
 * otherwise it throws, naming the first view that is absent.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class DialogExmonChooseGroupBinding implements ViewBinding {

    public final MaterialButton button;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments come in the order subtitle, title, root, list, button, which is not the field
     * order, so callers must follow this signature.
     */
    public DialogExmonChooseGroupBinding(TextView subtitleText, TextView titleText, ConstraintLayout rootConstraintLayout, RecyclerView recyclerView, MaterialButton button) {
        this.rootLayout = rootConstraintLayout;
        this.button = button;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static DialogExmonChooseGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout's own root rather than parent,
        // and parent only supplies layout parameters.
        View view = inflater.inflate(2131558585, parent, false);
        // i is set before each lookup, so the exception names the first child not found. For
        // example, if the button exists but the subtitle does not, i holds the subtitle's ID when
        // the message is built.
        int i = 2131361979;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131361979);
        if (button != null) {
            i = 2131362159;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362159);
            if (subtitleText != null) {
                i = 2131362351;
                // This child and the one checked before the final return must exist, but the
                // binding keeps no field for either.
                if (((TextView) ViewBindings.findChildViewById(view, 2131362351)) != null) {
                    i = 2131363152;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363152);
                    if (recyclerView != null) {
                        i = 2131363434;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363434);
                        if (titleText != null) {
                            i = 2131363450;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131363450)) != null) {
                                return new DialogExmonChooseGroupBinding(subtitleText, titleText, (ConstraintLayout) view, recyclerView, button);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
