package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_insured_work: back, the fields, save, and the retry bar when the fields fail to load.
 */
public final class ActivityEsubInsuredWorkBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView rv;
    public final View btnSubmit;
    public final View btnRetry;
    public final View errorContainer;
    public final View scrollView;

    private ActivityEsubInsuredWorkBinding(View rootView) {
        this.rootView = rootView;
        btnBack = find(rootView, R.id.btnBack);
        rv = find(rootView, R.id.rv);
        btnSubmit = find(rootView, R.id.btnSubmit);
        btnRetry = find(rootView, R.id.btnRetry);
        errorContainer = find(rootView, R.id.errorContainer);
        scrollView = find(rootView, R.id.scrollView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubInsuredWorkBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubInsuredWorkBinding(layoutInflater.inflate(R.layout.activity_esub_insured_work, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
