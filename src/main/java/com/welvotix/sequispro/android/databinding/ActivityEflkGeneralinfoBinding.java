package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_generalinfo that EFLKGeneralInfoActivity uses: the toolbar, the fields and the save button.
 */
public final class ActivityEflkGeneralinfoBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View btnSave;

    private ActivityEflkGeneralinfoBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        recyclerView = find(rootView, R.id.recyclerView);
        btnSave = find(rootView, R.id.btnSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkGeneralinfoBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkGeneralinfoBinding(layoutInflater.inflate(R.layout.activity_eflk_generalinfo, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
