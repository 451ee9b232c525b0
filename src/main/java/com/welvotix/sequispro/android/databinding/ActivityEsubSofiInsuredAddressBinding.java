package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_sofi_insured_address: back, the fields, save, and the retry bar when the fields fail to load.
 */
public final class ActivityEsubSofiInsuredAddressBinding implements ViewBinding {
    private final View rootView;
    public final View backText;
    public final RecyclerView recyclerView;
    public final View submitButton;
    public final View retryButton;
    public final View errorLayout;
    public final View contentLayout;

    private ActivityEsubSofiInsuredAddressBinding(View rootView) {
        this.rootView = rootView;
        backText = find(rootView, R.id.backText);
        recyclerView = find(rootView, R.id.recyclerView);
        submitButton = find(rootView, R.id.submitButton);
        retryButton = find(rootView, R.id.retryButton);
        errorLayout = find(rootView, R.id.errorLayout);
        contentLayout = find(rootView, R.id.contentLayout);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredAddressBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiInsuredAddressBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_insured_address, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
