package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_beneficiary_list: back (e), beneficiary count (b), remaining share (d), error (h), empty hint (g), the list (i, also named recyclerView
 * by the click listener), add (c), average (k) and save (j).
 */
public final class ActivityEsubBeneficiaryListBinding implements ViewBinding {
    private final View rootView;
    public final View e;
    public final TextView b;
    public final TextView d;
    public final TextView h;
    public final View g;
    public final RecyclerView i;
    public final RecyclerView recyclerView;
    public final View c;
    public final View k;
    public final View j;

    private ActivityEsubBeneficiaryListBinding(View rootView) {
        this.rootView = rootView;
        e = find(rootView, R.id.esubBeneficiaryListBack);
        b = find(rootView, R.id.esubBeneficiaryListCount);
        d = find(rootView, R.id.esubBeneficiaryListRemaining);
        h = find(rootView, R.id.esubBeneficiaryListError);
        g = find(rootView, R.id.esubBeneficiaryListEmpty);
        i = find(rootView, R.id.esubBeneficiaryListRecycler);
        recyclerView = find(rootView, R.id.esubBeneficiaryListRecycler);
        c = find(rootView, R.id.esubBeneficiaryListAdd);
        k = find(rootView, R.id.esubBeneficiaryListAverage);
        j = find(rootView, R.id.esubBeneficiaryListSave);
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
