package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_esub_detail: toolbar, the submitted SPAJ's policy holder, SPAJ and policy numbers, its error
 * and its PDFs.
 */
public final class ActivityEsubDetailBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final TextView tvPolicyHolderName;
    public final TextView tvSpajNumber;
    public final TextView tvPolicyNumber;
    public final View layoutError;
    public final TextView tvErrorMessage;
    public final RecyclerView rvPdf;

    private ActivityEsubDetailBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.esubDetailToolbar);
        tvPolicyHolderName = find(rootView, R.id.esubDetailPolicyHolder);
        tvSpajNumber = find(rootView, R.id.esubDetailSpajNumber);
        tvPolicyNumber = find(rootView, R.id.esubDetailPolicyNumber);
        layoutError = find(rootView, R.id.esubDetailError);
        tvErrorMessage = find(rootView, R.id.esubDetailErrorMessage);
        rvPdf = find(rootView, R.id.esubDetailPdfs);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEsubDetailBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEsubDetailBinding(layoutInflater.inflate(R.layout.activity_esub_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
