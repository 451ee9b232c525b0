package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_family_createedit: back, the family member's fields and save.
 */
public final class ActivityEsubFamilyCreateeditBinding implements ViewBinding {
    private final View rootView;
    public final View backButton;
    public final RecyclerView recyclerView;
    public final View saveButton;

    private ActivityEsubFamilyCreateeditBinding(View rootView) {
        this.rootView = rootView;
        backButton = find(rootView, R.id.backButton);
        recyclerView = find(rootView, R.id.recyclerView);
        saveButton = find(rootView, R.id.saveButton);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubFamilyCreateeditBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubFamilyCreateeditBinding(layoutInflater.inflate(R.layout.activity_esub_family_createedit, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
