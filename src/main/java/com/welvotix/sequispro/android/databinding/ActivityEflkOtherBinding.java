package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_other that EFLKOtherActivity uses: the toolbar, the fields and the save button.
 */
public final class ActivityEflkOtherBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView sectionList;
    public final View submitBtn;

    private ActivityEflkOtherBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        sectionList = find(rootView, R.id.sectionList);
        submitBtn = find(rootView, R.id.submitBtn);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkOtherBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkOtherBinding(layoutInflater.inflate(R.layout.activity_eflk_other, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
