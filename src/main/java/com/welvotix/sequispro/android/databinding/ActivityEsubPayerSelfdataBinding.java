package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_payer_selfdata: back, the payer's personal data fields and save.
 */
public final class ActivityEsubPayerSelfdataBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView rv;
    public final View btnNext;

    private ActivityEsubPayerSelfdataBinding(View rootView) {
        this.rootView = rootView;
        btnBack = find(rootView, R.id.btnBack);
        rv = find(rootView, R.id.rv);
        btnNext = find(rootView, R.id.btnNext);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPayerSelfdataBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPayerSelfdataBinding(layoutInflater.inflate(R.layout.activity_esub_payer_selfdata, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
