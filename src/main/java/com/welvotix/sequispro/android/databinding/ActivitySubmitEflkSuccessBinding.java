package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_submit_eflk_success that SubmitEFLKSuccessActivity uses: the toolbar, the message and the button back to the list.
 */
public final class ActivitySubmitEflkSuccessBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView title;
    public final TextView button;

    private ActivitySubmitEflkSuccessBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        title = find(rootView, R.id.title);
        button = find(rootView, R.id.button);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivitySubmitEflkSuccessBinding inflate(LayoutInflater layoutInflater) {
        return new ActivitySubmitEflkSuccessBinding(layoutInflater.inflate(R.layout.activity_submit_eflk_success, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
