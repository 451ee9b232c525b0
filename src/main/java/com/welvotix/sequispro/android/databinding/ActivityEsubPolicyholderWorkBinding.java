package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_policyholder_work: back, the fields, save, and the retry bar when the fields fail to load.
 */
public final class ActivityEsubPolicyholderWorkBinding implements ViewBinding {
    private final View rootView;
    public final View bCancel;
    public final RecyclerView rv;
    public final View bSave;
    public final View bReset;
    public final View lError;
    public final View lForm;

    private ActivityEsubPolicyholderWorkBinding(View rootView) {
        this.rootView = rootView;
        bCancel = find(rootView, R.id.bCancel);
        rv = find(rootView, R.id.rv);
        bSave = find(rootView, R.id.bSave);
        bReset = find(rootView, R.id.bReset);
        lError = find(rootView, R.id.lError);
        lForm = find(rootView, R.id.lForm);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubPolicyholderWorkBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubPolicyholderWorkBinding(layoutInflater.inflate(R.layout.activity_esub_policyholder_work, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
