/*
 * Binds a ConstraintLayout-rooted layout holding one required RecyclerView. inflate builds the
 * layout unattached, finds the list by ID and throws, naming that ID, if it is absent.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewholderEsubAgentreportFormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public ViewholderEsubAgentreportFormBinding(ConstraintLayout rootConstraintLayout, RecyclerView recyclerView) {
        this.rootLayout = rootConstraintLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ViewholderEsubAgentreportFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever attachToParent holds, so the caller must add the returned
        // root to its parent.
        View view = inflater.inflate(2131558763, parent, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363151);
        if (recyclerView != null) {
            // The root is cast rather than looked up, so it must itself be a ConstraintLayout.
            return new ViewholderEsubAgentreportFormBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363151)));
    }
}
