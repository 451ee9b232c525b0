package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_create_address that EFLKCreateAddressActivity and its presenter use: the fields' list, save and skip.
 */
public final class ActivityEflkCreateAddressBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recycler;
    public final View btnSave;
    public final View skip;

    private ActivityEflkCreateAddressBinding(View rootView) {
        this.rootView = rootView;
        recycler = find(rootView, R.id.recycler);
        btnSave = find(rootView, R.id.btnSave);
        skip = find(rootView, R.id.skip);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkCreateAddressBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkCreateAddressBinding(layoutInflater.inflate(R.layout.activity_eflk_create_address, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
