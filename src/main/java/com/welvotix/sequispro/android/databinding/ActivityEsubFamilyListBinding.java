package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_family_list: back, the members, the add row with its count, save, the message and
 * the empty note.
 */
public final class ActivityEsubFamilyListBinding implements ViewBinding {
    private final View rootView;
    public final View subtitleText;
    public final RecyclerView recyclerView;
    public final View actionButton;
    public final View constraintLayout;
    public final TextView textView;
    public final TextView emptyText;
    public final View contentLayout;

    private ActivityEsubFamilyListBinding(View rootView) {
        this.rootView = rootView;
        subtitleText = find(rootView, R.id.subtitleText);
        recyclerView = find(rootView, R.id.recyclerView);
        actionButton = find(rootView, R.id.actionButton);
        constraintLayout = find(rootView, R.id.constraintLayout);
        textView = find(rootView, R.id.textView);
        emptyText = find(rootView, R.id.emptyText);
        contentLayout = find(rootView, R.id.contentLayout);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubFamilyListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubFamilyListBinding(layoutInflater.inflate(R.layout.activity_esub_family_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
