package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_beneficiary_addnew: the people to pick from, the empty view and its back button.
 */
public final class ActivityEsubBeneficiaryAddnewBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvList;
    public final View llMainError;
    public final View rlMainErrorAction;

    private ActivityEsubBeneficiaryAddnewBinding(View rootView) {
        this.rootView = rootView;
        rvList = find(rootView, R.id.esubBeneficiaryAddNewRecycler);
        llMainError = find(rootView, R.id.esubBeneficiaryAddNewEmpty);
        rlMainErrorAction = find(rootView, R.id.esubBeneficiaryAddNewBack);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubBeneficiaryAddnewBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubBeneficiaryAddnewBinding(layoutInflater.inflate(R.layout.activity_esub_beneficiary_addnew, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
