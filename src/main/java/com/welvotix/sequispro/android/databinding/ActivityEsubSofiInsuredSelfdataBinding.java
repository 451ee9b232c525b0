package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_sofi_insured_selfdata: back, a SOFI insured's personal data fields and next (EsubSOFIInsuredSelfDataActivity).
 */
public final class ActivityEsubSofiInsuredSelfdataBinding implements ViewBinding {
    private final View rootView;
    public final View btnBack;
    public final RecyclerView rvFields;
    public final View btnNext;

    private ActivityEsubSofiInsuredSelfdataBinding(View rootView) {
        this.rootView = rootView;
        btnBack = find(rootView, R.id.btnBack);
        rvFields = find(rootView, R.id.rvField);
        btnNext = find(rootView, R.id.btnSubmit);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredSelfdataBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiInsuredSelfdataBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_insured_selfdata, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
