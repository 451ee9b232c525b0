package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_sofi_insured_work: the fields, save and cancel, and the error layout shown when the fields fail to load.
 */
public final class ActivityEsubSofiInsuredWorkBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView fieldList;
    public final View saveButton;
    public final View cancelButton;
    public final View errorLayout;
    public final View contentLayout;

    private ActivityEsubSofiInsuredWorkBinding(View rootView) {
        this.rootView = rootView;
        fieldList = find(rootView, R.id.fieldList);
        saveButton = find(rootView, R.id.saveButton);
        cancelButton = find(rootView, R.id.cancelButton);
        errorLayout = find(rootView, R.id.errorLayout);
        contentLayout = find(rootView, R.id.contentLayout);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubSofiInsuredWorkBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubSofiInsuredWorkBinding(layoutInflater.inflate(R.layout.activity_esub_sofi_insured_work, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
