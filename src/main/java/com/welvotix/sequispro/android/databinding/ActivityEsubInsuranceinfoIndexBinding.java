package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_insuranceinfo_index: the toolbar and the insurance-info forms (applied, rejected).
 */
public final class ActivityEsubInsuranceinfoIndexBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView itemsList;

    private ActivityEsubInsuranceinfoIndexBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.esubInsuranceInfoIndexToolbar);
        itemsList = find(rootView, R.id.esubInsuranceInfoIndexRecycler);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubInsuranceinfoIndexBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubInsuranceinfoIndexBinding(layoutInflater.inflate(R.layout.activity_esub_insuranceinfo_index, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
