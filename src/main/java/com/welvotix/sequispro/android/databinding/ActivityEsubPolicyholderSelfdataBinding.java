package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_policyholder_selfdata: back, the personal data fields and save.
 */
public final class ActivityEsubPolicyholderSelfdataBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView rvField;
    public final View btnSubmit;

    private ActivityEsubPolicyholderSelfdataBinding(View rootView) {
        this.rootView = rootView;
        btnBack = find(rootView, R.id.btnBack);
        rvField = find(rootView, R.id.rvField);
        btnSubmit = find(rootView, R.id.btnSubmit);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPolicyholderSelfdataBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPolicyholderSelfdataBinding(layoutInflater.inflate(R.layout.activity_esub_policyholder_selfdata, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
