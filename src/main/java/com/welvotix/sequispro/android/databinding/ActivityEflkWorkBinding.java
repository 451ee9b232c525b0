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
 * The views of activity_eflk_work that EFLKWorkActivity and its presenter use: the toolbar, the work history, the add button and the message.
 */
public final class ActivityEflkWorkBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View addButton;
    public final View containerMessage;
    public final TextView tvMessageText;

    private ActivityEflkWorkBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        recyclerView = find(rootView, R.id.recyclerView);
        addButton = find(rootView, R.id.addButton);
        containerMessage = find(rootView, R.id.containerMessage);
        tvMessageText = find(rootView, R.id.tvMessageText);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkWorkBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkWorkBinding(layoutInflater.inflate(R.layout.activity_eflk_work, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
