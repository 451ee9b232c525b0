package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_createeflkinfo that CreateEFLKInfoActivity uses: the toolbar and the start button.
 */
public final class ActivityCreateeflkinfoBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView tvAction;

    private ActivityCreateeflkinfoBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        tvAction = find(rootView, R.id.tvAction);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityCreateeflkinfoBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityCreateeflkinfoBinding(layoutInflater.inflate(R.layout.activity_createeflkinfo, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
