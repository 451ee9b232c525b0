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
 * The views of activity_eflk_contact that EFLKContactActivity and its presenter use: the toolbar, the contacts, the add button and the message.
 */
public final class ActivityEflkContactBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar appbar;
    public final RecyclerView recycler;
    public final View action;
    public final View messageLayout;
    public final TextView message;

    private ActivityEflkContactBinding(View rootView) {
        this.rootView = rootView;
        appbar = find(rootView, R.id.appbar);
        recycler = find(rootView, R.id.recycler);
        action = find(rootView, R.id.action);
        messageLayout = find(rootView, R.id.messageLayout);
        message = find(rootView, R.id.message);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkContactBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkContactBinding(layoutInflater.inflate(R.layout.activity_eflk_contact, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
