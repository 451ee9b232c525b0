package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_insured_selfdata under the names the screen binds: b the back button, c the insured's
 * personal data fields, d save.
 */
public final class ActivityEsubInsuredSelfdataBinding implements ViewBinding {
    private final View rootView;
    public final View b;
    public final RecyclerView c;
    public final View d;

    private ActivityEsubInsuredSelfdataBinding(View rootView) {
        this.rootView = rootView;
        b = find(rootView, R.id.btnBack);
        c = find(rootView, R.id.rv);
        d = find(rootView, R.id.btnSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubInsuredSelfdataBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubInsuredSelfdataBinding(layoutInflater.inflate(R.layout.activity_esub_insured_selfdata, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
