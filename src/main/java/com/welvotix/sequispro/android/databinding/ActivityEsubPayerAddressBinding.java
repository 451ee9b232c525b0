package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_payer_address: back, the fields, save, and the retry bar when the fields fail to load.
 */
public final class ActivityEsubPayerAddressBinding implements ViewBinding {
    private final View rootView;
    public final View ibBack;
    public final RecyclerView rvAddress;
    public final View btnAdd;
    public final View btnSaveInfo;
    public final View viewError;
    public final View viewField;

    private ActivityEsubPayerAddressBinding(View rootView) {
        this.rootView = rootView;
        ibBack = find(rootView, R.id.ibBack);
        rvAddress = find(rootView, R.id.rvAddress);
        btnAdd = find(rootView, R.id.btnAdd);
        btnSaveInfo = find(rootView, R.id.btnSaveInfo);
        viewError = find(rootView, R.id.viewError);
        viewField = find(rootView, R.id.viewField);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPayerAddressBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPayerAddressBinding(layoutInflater.inflate(R.layout.activity_esub_payer_address, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
