package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_payer_tax: back, the payer's tax fields and save.
 */
public final class ActivityEsubPayerTaxBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView rvInput;
    public final View btnSave;

    private ActivityEsubPayerTaxBinding(View rootView) {
        this.rootView = rootView;
        btnBack = find(rootView, R.id.btnBack);
        rvInput = find(rootView, R.id.rvInput);
        btnSave = find(rootView, R.id.btnSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPayerTaxBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPayerTaxBinding(layoutInflater.inflate(R.layout.activity_esub_payer_tax, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
