package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_insured_selfdata, named by their ids: the back button, the insured's personal data
 * fields (rv) and save.
 */
public final class ActivityEsubInsuredSelfdataBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView rv;
    public final View btnSave;

    private ActivityEsubInsuredSelfdataBinding(View rootView) {
        this.rootView = rootView;
        btnBack = find(rootView, R.id.btnBack);
        rv = find(rootView, R.id.rv);
        btnSave = find(rootView, R.id.btnSave);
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
