package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_beneficiary_createedit: back, the form rows and submit.
 */
public final class ActivityEsubBeneficiaryCreateeditBinding implements ViewBinding {
    private final View rootView;
    public final View buttonCreateEditBack;
    public final RecyclerView recyclerView;
    public final View buttonCreateEditSubmit;

    private ActivityEsubBeneficiaryCreateeditBinding(View rootView) {
        this.rootView = rootView;
        buttonCreateEditBack = find(rootView, R.id.esubBeneficiaryCreateEditBack);
        recyclerView = find(rootView, R.id.esubBeneficiaryCreateEditRecycler);
        buttonCreateEditSubmit = find(rootView, R.id.esubBeneficiaryCreateEditSubmit);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubBeneficiaryCreateeditBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubBeneficiaryCreateeditBinding(layoutInflater.inflate(R.layout.activity_esub_beneficiary_createedit, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
