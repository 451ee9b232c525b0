package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_insured_address: back (copyAddressButton), the fields, save, and the retry bar when the fields fail to load.
 */
public final class ActivityEsubInsuredAddressBinding implements ViewBinding {
    private final View rootView;
    public final View copyAddressButton;
    public final RecyclerView fieldRecyclerView;
    public final View saveButton;
    public final View retryText;
    public final View errorLayout;
    public final View contentLayout;

    private ActivityEsubInsuredAddressBinding(View rootView) {
        this.rootView = rootView;
        copyAddressButton = find(rootView, R.id.copyAddressButton);
        fieldRecyclerView = find(rootView, R.id.fieldRecyclerView);
        saveButton = find(rootView, R.id.saveButton);
        retryText = find(rootView, R.id.retryText);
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

    public static ActivityEsubInsuredAddressBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubInsuredAddressBinding(layoutInflater.inflate(R.layout.activity_esub_insured_address, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
