/*
 * Wraps a root ConstraintLayout and a MaterialToolbar. inflate inflates its layout without a
 * parent, requires the toolbar under R.id.toolbar among the root's descendants, and builds the
 * binding from the root and that toolbar.
 */
package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.welvotix.sequispro.android.R;

/**
 * View binding of layout/activity_informationcenter.xml. getRoot returns the ConstraintLayout passed
 * to the constructor.
 */
public final class ActivityInformationcenterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public ActivityInformationcenterBinding(ConstraintLayout constraintLayout, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.toolbar = materialToolbar;
    }

    public static ActivityInformationcenterBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_informationcenter, null, false);
        // Only descendants of the root are searched, so an id on the root element itself would
        // leave toolbar null and lead to the throw below.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        // The root cast throws ClassCastException unless the layout's top element is a
        // ConstraintLayout; the null check above guarantees the toolbar argument is non-null.
        return new ActivityInformationcenterBinding((ConstraintLayout) root, toolbar);
    }
}
