package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_create_identity that EFLKCreateIdentityActivity and its presenter use: the fields' list, save and cancel.
 */
public final class ActivityEflkCreateIdentityBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView list;
    public final View actionCreate;
    public final View actionCancel;

    private ActivityEflkCreateIdentityBinding(View rootView) {
        this.rootView = rootView;
        list = find(rootView, R.id.list);
        actionCreate = find(rootView, R.id.actionCreate);
        actionCancel = find(rootView, R.id.actionCancel);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkCreateIdentityBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkCreateIdentityBinding(layoutInflater.inflate(R.layout.activity_eflk_create_identity, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
