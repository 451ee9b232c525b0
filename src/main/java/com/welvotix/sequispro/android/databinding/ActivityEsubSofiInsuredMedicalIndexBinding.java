package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_sofi_insured_medical_index: the toolbar and the list of the insured's medical pages.
 */
public final class ActivityEsubSofiInsuredMedicalIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    private ActivityEsubSofiInsuredMedicalIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.sofiMedicalIndexToolbar);
        recyclerView = find(rootView, R.id.sofiMedicalIndexRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredMedicalIndexBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_esub_sofi_insured_medical_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityEsubSofiInsuredMedicalIndexBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
