package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_family that EFLKFamilyActivity and its presenter use: the toolbar, the members, the add button and the message.
 */
public final class ActivityEflkFamilyBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View buttonAdd;
    public final View layoutMessage;
    public final TextView tvMessage;

    private ActivityEflkFamilyBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        recyclerView = find(rootView, R.id.recyclerView);
        buttonAdd = find(rootView, R.id.btnAdd);
        layoutMessage = find(rootView, R.id.layoutMessage);
        tvMessage = find(rootView, R.id.tvMessage);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkFamilyBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkFamilyBinding(layoutInflater.inflate(R.layout.activity_eflk_family, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
