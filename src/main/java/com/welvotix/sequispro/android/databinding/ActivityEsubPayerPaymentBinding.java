package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_payer_payment: back, the fields, save.
 */
public final class ActivityEsubPayerPaymentBinding implements ViewBinding {
    private final View rootView;
    public final View buttonBack;
    public final RecyclerView rvEsub;
    public final View buttonSave;

    private ActivityEsubPayerPaymentBinding(View rootView) {
        this.rootView = rootView;
        buttonBack = find(rootView, R.id.buttonBack);
        rvEsub = find(rootView, R.id.rvEsub);
        buttonSave = find(rootView, R.id.buttonSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPayerPaymentBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPayerPaymentBinding(layoutInflater.inflate(R.layout.activity_esub_payer_payment, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
