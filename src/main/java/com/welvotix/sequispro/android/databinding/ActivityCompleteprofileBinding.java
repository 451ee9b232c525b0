package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * Holds the views of the complete-profile layout (activity_completeprofile).
 */
public final class ActivityCompleteprofileBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Button button;

    private ActivityCompleteprofileBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.toolbar = find(root, R.id.toolbar);
        this.button = find(root, R.id.button);
    }

    public static ActivityCompleteprofileBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityCompleteprofileBinding(layoutInflater.inflate(R.layout.activity_completeprofile, null, false));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
