package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_payer_bank: back (btnNext), the fields, save (tvHint).
 */
public final class ActivityEsubPayerBankBinding implements ViewBinding {
    private final View rootView;
    public final View btnNext;
    public final RecyclerView rcy;
    public final View tvHint;

    private ActivityEsubPayerBankBinding(View rootView) {
        this.rootView = rootView;
        btnNext = find(rootView, R.id.btnNext);
        rcy = find(rootView, R.id.rcy);
        tvHint = find(rootView, R.id.tvHint);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPayerBankBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPayerBankBinding(layoutInflater.inflate(R.layout.activity_esub_payer_bank, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
