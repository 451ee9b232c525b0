package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_errorlist: the title that closes the screen (textView) and the errors (recyclerView).
 */
public final class ActivityEsubErrorlistBinding implements ViewBinding {
    private final View rootView;
    public final TextView textView;
    public final RecyclerView recyclerView;

    private ActivityEsubErrorlistBinding(View rootView) {
        this.rootView = rootView;
        textView = find(rootView, R.id.esubErrorListTitle);
        recyclerView = find(rootView, R.id.esubErrorListRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubErrorlistBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubErrorlistBinding(layoutInflater.inflate(R.layout.activity_esub_errorlist, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
