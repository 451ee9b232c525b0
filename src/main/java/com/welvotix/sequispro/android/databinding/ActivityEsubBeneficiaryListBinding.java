package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_beneficiary_list, named by their ids: back, beneficiary count, remaining share, error,
 * empty hint, the list (also named recyclerView by the click listener), add, average and save.
 */
public final class ActivityEsubBeneficiaryListBinding implements ViewBinding {
    private final View rootView;
    public final View esubBeneficiaryListBack;
    public final TextView esubBeneficiaryListCount;
    public final TextView esubBeneficiaryListRemaining;
    public final TextView esubBeneficiaryListError;
    public final View esubBeneficiaryListEmpty;
    public final RecyclerView esubBeneficiaryListRecycler;
    public final RecyclerView recyclerView;
    public final View esubBeneficiaryListAdd;
    public final View esubBeneficiaryListAverage;
    public final View esubBeneficiaryListSave;

    private ActivityEsubBeneficiaryListBinding(View rootView) {
        this.rootView = rootView;
        esubBeneficiaryListBack = find(rootView, R.id.esubBeneficiaryListBack);
        esubBeneficiaryListCount = find(rootView, R.id.esubBeneficiaryListCount);
        esubBeneficiaryListRemaining = find(rootView, R.id.esubBeneficiaryListRemaining);
        esubBeneficiaryListError = find(rootView, R.id.esubBeneficiaryListError);
        esubBeneficiaryListEmpty = find(rootView, R.id.esubBeneficiaryListEmpty);
        esubBeneficiaryListRecycler = find(rootView, R.id.esubBeneficiaryListRecycler);
        recyclerView = find(rootView, R.id.esubBeneficiaryListRecycler);
        esubBeneficiaryListAdd = find(rootView, R.id.esubBeneficiaryListAdd);
        esubBeneficiaryListAverage = find(rootView, R.id.esubBeneficiaryListAverage);
        esubBeneficiaryListSave = find(rootView, R.id.esubBeneficiaryListSave);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubBeneficiaryListBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubBeneficiaryListBinding(layoutInflater.inflate(R.layout.activity_esub_beneficiary_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
